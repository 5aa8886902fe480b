package app.annotation.actions;

import com.aurora.mscope.common.media.MScopeException;

import java.awt.image.BufferedImage;

/**
 * An image source that renders requests into its image through a transformer.
 */
public interface RequestableImageSource<R, T> {
    /**
     * @throws MScopeException when the transformer fails; the source's image is then not changed
     */
    void request(Transformer<R, T> transformer, R request) throws MScopeException;

    /**
     * Renders a request into the source's image and returns what the image now shows.
     */
    interface Transformer<R, T> {
        T transform(BufferedImage image, R request, T previous) throws MScopeException;
    }
}
