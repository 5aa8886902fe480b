/*
 * Renders one item's thumbnail on the generator's executor, using the generator's provider
 * registry, and returns the same item.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.Processor;
import com.aurora.mscope.common.util.CollectionUtil;
import com.aurora.mscope.commonviewer.component.media.data.ThumbnailMediaItem;

class ThumbnailProcessor implements Processor<ThumbnailMediaItem, ThumbnailMediaItem> {
    final ThumbnailGenerator generator;

    ThumbnailProcessor(ThumbnailGenerator generator) {
        this.generator = generator;
    }

    @Override
    public ThumbnailMediaItem process(ThumbnailMediaItem item) throws Exception {
        if (!item.hasThumbnail()) {
            // Skips items that are no longer among the generator's current items, so jobs left
            // from before a setItems do no rendering.
            if (CollectionUtil.contains(generator.thumbnails.getValue(), item)) {
                item.setThumbnail(generator.registry.render(item.getFile()));
            }
        }

        return item;
    }
}
