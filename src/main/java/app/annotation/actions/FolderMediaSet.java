/*
 * Holds the media items for one folder's file list. A new list arrives through onEvent and is
 * copied. reload then builds one ThumbnailMediaItem per file, restarts the thumbnail generator's
 * executor, gives it the items to render and fires CLEARED. The folder reported with the items
 * follows the event source's current folder each time that source fires.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelEvent;
import com.aurora.mscope.commonviewer.common.model.event.NewModelChangeEventType;
import com.aurora.mscope.commonviewer.component.media.data.ThumbnailMediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FolderMediaSet extends AbstractMediaSet implements FileListSource {
    private final ViewEventSource fileSource;
    private File folder;
    private List<File> files = new ArrayList<>();
    private ViewEventListener listener = new ViewEventListener() {
        @Override
        public void fire(ModelEvent event) {
            // Only the folder is refreshed here and the items are not reloaded, so until the next
            // file list arrives the pair can report a new folder with the old items.
            folder = fileSource.getFolder();
        }
    };

    public FolderMediaSet(ViewEventSource fileSource, File folder) {
        this.fileSource = fileSource;
        this.folder = folder;
        this.fileSource.addListener(listener);
    }

    @Override
    public Pair<File, Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>> getFiles() {
        List<com.aurora.mscope.commonviewer.component.media.data.MediaItem> result = new LinkedList<com.aurora.mscope.commonviewer.component.media.data.MediaItem>();
        // toArray takes its snapshot in one atomic call on the synchronized list; iterating the
        // list directly would need the caller to lock it.
        for (Object row : getItems().toArray()) {
            result.add(((com.aurora.mscope.commonviewer.component.media.data.MediaItem) row));
        }
        // A new list on each call, so callers can keep it while the items are rebuilt.
        return new Pair<File, Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>>(folder, result);
    }

    @Override
    public void onEvent(List<File> files) {
        // Copied so later changes to the caller's list do not affect the next reload.
        this.files = new ArrayList<>(files);
        reload();
    }

    public void reload() {
        // Refills the items from the last file list, replaces the generator's executor and hands it
        // the new items. CLEARED then tells listeners to re-read getFiles.
        getItems().clear();
        // Reset before refilling, so the old executor is destroyed and the jobs for the new items
        // go to a fresh one.
        getThumbnailGenerator().reset();
        for (File file : files) {
            getItems().add(new ThumbnailMediaItem(file));
        }
        // Passes a copy from getFiles, not the live list; the generator's own listener then queues
        // each item that has no thumbnail.
        getThumbnailGenerator().setItems(getFiles().second);
        fire(NewModelChangeEventType.CLEARED);
    }

    @Override
    public void destroy() {
        try {
            fileSource.removeListener(listener);
            listener = null;
            // The generator belongs to this set, so its executor is shut down here; super.destroy
            // runs even if this throws.
            getThumbnailGenerator().destroy();
        } finally {
            super.destroy();
        }
    }
}
