/*
 * Base for media sets that keep their thumbnail items in one synchronized linked list and own one
 * ThumbnailGenerator each. Listeners are notified through MediaSetListener.DISPATCHER, and
 * subclasses read and refill the list through getItems.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.component.media.data.ThumbnailMediaItem;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

abstract class AbstractMediaSet extends ObservableModel<MediaSet.MediaSetListener> implements MediaSet {
    private ThumbnailGenerator generator =
            new ThumbnailGenerator();
    private List<ThumbnailMediaItem> items;

    protected AbstractMediaSet() {
        super(MediaSetListener.DISPATCHER);

        // Synchronized wrapper: single calls such as add, clear and toArray are atomic, which is
        // why readers copy through toArray rather than iterating.
        this.items = Collections.synchronizedList(new LinkedList<ThumbnailMediaItem>());
    }

    protected List<ThumbnailMediaItem> getItems() {
        return items;
    }

    @Override
    public ThumbnailGenerator getThumbnailGenerator() {
        return generator;
    }
}
