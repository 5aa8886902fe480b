/*
 * Presents the items of a FolderMediaSet and can leave out those whose status is HIDDEN. Every
 * change in the source is fired again as CHANGED to this set's own listeners, and setShowAll fires
 * CHANGED too, so listeners re-read getFiles. Filtering happens on each getFiles call, and
 * destroying this set also destroys the source.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelChangeEvent;
import com.aurora.mscope.commonviewer.common.model.event.NewModelChangeEventType;
import com.aurora.mscope.commonviewer.component.media.data.MediaStatusType;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class FilteredMediaSet extends ObservableModel<MediaSet.MediaSetListener> implements MediaSet {
    private final FolderMediaSet source;
    private boolean showAll;
    /**
     * Forwards every source change as CHANGED whatever its original type, so a CLEARED from the
     * folder set reaches these listeners as CHANGED.
     */
    private MediaSetListener listener = new MediaSetListener() {
        @Override
        public void onChanged(ModelChangeEvent event) {
            fire(NewModelChangeEventType.CHANGED);
        }
    };

    public FilteredMediaSet(FolderMediaSet source) {
        super(MediaSetListener.DISPATCHER);
        this.source = source;

        this.source.addListener(listener);
        // Starts unfiltered, so getFiles returns the source's pair unchanged until
        // setShowAll(false) is called.
        this.showAll = true;
    }

    @Override
    public void destroy() {
        try {
            source.removeListener(listener);
            listener = null;
            // Destroying this set also destroys the folder set and its thumbnail generator;
            // super.destroy runs in finally even if that throws.
            source.destroy();
        } finally {
            super.destroy();
        }
    }

    @Override
    public Pair<File, Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>> getFiles() {
        Pair<File, Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>> files = source.getFiles();
        if (showAll) {
            return files;
        } else {
            // Builds a new list and leaves the source's list untouched; the folder stays as the
            // pair's first. Example: items A (HIDDEN) and B (visible) give a pair that holds only
            // B.
            List<com.aurora.mscope.commonviewer.component.media.data.MediaItem> result = new LinkedList<com.aurora.mscope.commonviewer.component.media.data.MediaItem>();
            for (com.aurora.mscope.commonviewer.component.media.data.MediaItem item : files.second) {
                if (item.getStatus() != MediaStatusType.HIDDEN) {
                    result.add(item);
                }
            }
            return new Pair<File, Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>>(files.first, result);
        }
    }

    /**
     * Shows all items, or hides the HIDDEN ones; listeners hear CHANGED.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        fire(NewModelChangeEventType.CHANGED);
    }

    @Override
    public ThumbnailGenerator getThumbnailGenerator() {
        // Hands out the source's generator; this set has none of its own.
        return source.getThumbnailGenerator();
    }
}
