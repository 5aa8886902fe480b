/*
 * Contract for a listenable collection of media items. Items come as a pair of the folder they
 * belong to and the items, together with the thumbnail generator working on them; the shared
 * DISPATCHER hands each change event to a listener's onChanged.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelChangeEvent;

import java.io.File;

public interface MediaSet extends Listenable<MediaSet.MediaSetListener> {
    interface MediaSetListener {
        ModelObserver.Dispatcher<MediaSetListener> DISPATCHER = new ModelObserver.ObserverBase<MediaSetListener>() {
            @Override
            public void dispatch(MediaSetListener listener, ModelChangeEvent event) {
                listener.onChanged(event);
            }
        };

        void onChanged(ModelChangeEvent event);
    }

    Pair<File, Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>> getFiles();

    ThumbnailGenerator getThumbnailGenerator();
}
