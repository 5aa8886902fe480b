package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * A layer filter applied to the source image before effects are drawn.
 */
public interface BufferFilter {
    boolean isEnabled();

    /**
     * @return the filtered image, which may be a new one
     */
    BufferedImage apply(BufferedImage image);

    void addChangeListener(UpdateListener<BufferFilter> listener);

    void removeChangeListener(UpdateListener<BufferFilter> listener);

    String getName();
}
