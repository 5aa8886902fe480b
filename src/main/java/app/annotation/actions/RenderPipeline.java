package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * Holds the painter through which requests are rendered into an output image.
 */
public interface RenderPipeline {
    /**
     * Paints a request into the target, synchronously, and returns the new state of the image.
     */
    interface Painter<R, S> {
        S paint(BufferedImage target, R request, S previous);
    }
}
