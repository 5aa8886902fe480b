package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * Makes tile images.
 */
public interface BufferedImageFactory {
    /**
     * @return an image with an alpha channel
     */
    BufferedImage createTranslucent(int width, int height);

    /**
     * @return an image without an alpha channel
     */
    BufferedImage createOpaque(int width, int height);
}
