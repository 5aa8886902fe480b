package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * An image source that renders requests into its image through a transformer.
 */
public interface RequestableImageSource<R, T> {
    void request(Transformer<R, T> transformer, R request);

    /**
     * Renders a request into the source's image and returns what the image now shows.
     */
    interface Transformer<R, T> {
        T transform(BufferedImage image, R request, T previous);
    }
}
