/*
 * Exposes a media set's thumbnail index as a value source. After destroy the index is gone and
 * getValue returns Thumbnails.EMPTY.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ValueSource;

public class ThumbnailSource extends ValueSource<Thumbnails> {
    private ThumbnailIndex cache;

    public ThumbnailSource(MediaSet mediaSet) {
        this.cache = new ThumbnailIndex(this, mediaSet);
    }

    @Override
    public void destroy() {
        try {
            cache.destroy();
            cache = null;
        } finally {
            super.destroy();
        }
    }

    public Thumbnails getThumbnails() {
        // Read once into a local so that destroy running at the same time cannot null it between
        // the check and the return.
        ThumbnailIndex cache = this.cache;
        return cache != null ? cache : Thumbnails.EMPTY;
    }

    @Override
    public Thumbnails getValue() {
        return getThumbnails();
    }
}
