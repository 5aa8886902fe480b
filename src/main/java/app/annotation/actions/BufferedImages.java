package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * Makes working images.
 */
final class BufferedImages {
    private BufferedImages() {
    }

    /**
     * @return a fully transparent ARGB image, at least 1 x 1
     */
    static BufferedImage create(int width, int height) {
        return new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
    }
}
