package app.annotation.actions;

import com.aurora.mscope.common.media.Size;

import java.awt.image.BufferedImage;

/**
 * Renders requests into an output image of a given size through a painter.
 */
public interface RenderPipeline<R, S> {
    void render(Painter<R, S> painter, R request, Size outputSize);

    /**
     * Paints a request into the target, synchronously, and returns the new state of the image.
     */
    interface Painter<R, S> {
        S paint(BufferedImage target, R request, S previous);
    }
}
