/*
 * Wraps a level descriptor as a value: requests are equal, and hash alike, exactly when their
 * descriptors are equal.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.MediaSize;

import java.util.Objects;

/**
 * A request for the image of one pyramid level.
 */
public final class ImageRequest {
    /**
     * Level 0 of size 0x0, with no tiles.
     */
    public static final ImageRequest EMPTY = new ImageRequest(new Level(new MediaSize(0, 0), 0, 0));

    private final ImageDescriptor descriptor;

    public ImageRequest(ImageDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public ImageDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageRequest && Objects.equals(descriptor, ((ImageRequest) o).descriptor);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(descriptor);
    }

    /**
     * The record's component names become accessors that match the interface's getters, and two
     * records are equal when their size, level and tile size are equal.
     */
    private record Level(MediaSize getSize, int getLevel, int getTileSize) implements ImageDescriptor {
    }
}
