package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * An image's pixels.
 */
public class ImageBuffer<T> implements ImageData {
    private final BufferedImage image;

    public ImageBuffer(BufferedImage image) {
        this.image = image;
    }

    /**
     * A transparent buffer of the size.
     */
    public ImageBuffer(int width, int height) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    public BufferedImage getImage() {
        return image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /**
     * Told what the pixels now show; not kept, as nothing reads it back.
     */
    public void setImage(T info) {
    }
}
