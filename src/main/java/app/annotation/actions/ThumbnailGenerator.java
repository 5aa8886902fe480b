/*
 * Renders thumbnails in the background for the current media items. setItems replaces the value of
 * an observable binding, and the generator listens to that binding. For each new value it submits
 * one job per item without a thumbnail to its executor. Each job runs ThumbnailProcessor, which
 * renders through the provider registry only while the item is still among the current items. A
 * failed or cancelled job marks its item FAILED; reset swaps in a new executor, and destroy shuts
 * down the binding and the executor.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.common.execution.ProcessExecutable;
import com.aurora.mscope.common.execution.Processor;
import com.aurora.mscope.common.execution.ProcessorExecutable;
import com.aurora.mscope.common.execution.StateListener;
import com.aurora.mscope.commonviewer.component.media.data.ThumbnailMediaItem;
import com.aurora.mscope.commonviewer.component.media.data.ThumbnailState;

import java.util.Collections;

import org.apache.log4j.Logger;

public class ThumbnailGenerator implements ViewListener<Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>>, Destroyable {
    private static final Logger LOG = Logger.getLogger(ThumbnailGenerator.class);

    /**
     * Starts as an empty list; ThumbnailProcessor reads this value so it can skip items that a
     * later setItems has replaced.
     */
    final ObservableBinding<Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>> thumbnails =
            new ObservableBinding<Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>>(Collections.<com.aurora.mscope.commonviewer.component.media.data.MediaItem>emptyList());
    /**
     * Not final because reset replaces it with a new instance.
     */
    private NamedExecutor executor;
    private final Processor<ThumbnailMediaItem, ThumbnailMediaItem> processor;
    final ThumbnailProviders registry;

    public ThumbnailGenerator() {
        this.registry = new ThumbnailProviders();
        this.processor = new ThumbnailProcessor(this);

        this.executor = new NamedExecutor("Universal Thumbnail Generator", 1);
        // Registers itself, so every value set on the binding reaches dispatch below.
        this.thumbnails.addListener(this);
    }

    public void addListener(ValueHolder<Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>> listener) {
        thumbnails.addListener(listener);
    }

    /**
     * Makes these the current items; those without a thumbnail are queued for rendering.
     */
    public void setItems(Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem> items) {
        thumbnails.setDelegate(new FixedValue<>(items));
    }

    public void reset() {
        // The old executor is destroyed before the new one is made, which is why FolderMediaSet
        // calls this before handing over new items.
        executor.destroy();
        this.executor = new NamedExecutor("Universal Thumbnail Generator", 1);
    }

    @Override
    public void destroy() {
        thumbnails.destroy();
        executor.destroy();
    }

    @Override
    public void dispatch(ValueHolder<Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>> holder, Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem> items) {
        // Items that already have a thumbnail are skipped, so giving the same items again queues
        // only those still missing one.
        for (com.aurora.mscope.commonviewer.component.media.data.MediaItem item : items) {
            if (!item.hasThumbnail()) {
                // The cast needs every item without a thumbnail to be a ThumbnailMediaItem;
                // FolderMediaSet creates only that type.
                final ThumbnailMediaItem media = (ThumbnailMediaItem) item;
                ProcessExecutable executable = new ProcessorExecutable<>(processor, media);
                executable.addStateListener(new StateListener() {
                    @Override
                    public void stateChanged(ProcessExecutable ex, ProcessExecutable.State state) {
                        // Only FAILED and CANCELLED are handled here; a job that succeeds has
                        // already set the thumbnail through the processor.
                        switch (state) {
                            case FAILED:
                            case CANCELLED:
                                media.setThumbnailState(ThumbnailState.FAILED);
                                LOG.error("Could not update thumbnail for media: " + media.getFile().getAbsolutePath());
                                break;
                        }
                    }
                });
                executor.submit(executable);
            }
        }
    }
}
