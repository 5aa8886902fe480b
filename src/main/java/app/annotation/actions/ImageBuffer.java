package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * An image's pixels and the info on what they show.
 */
public class ImageBuffer<T> implements ImageData {
    private final BufferedImage image;
    private volatile T info;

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
     * Records what the pixels now show.
     */
    public void setImage(T info) {
        this.info = info;
    }

    public T getInfo() {
        return info;
    }
}
