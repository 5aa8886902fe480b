package app.annotation.actions;

import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.Position;
import com.aurora.mscope.common.media.Size;

/**
 * The state of an image the compositor produced for a request: its slide and where it lies.
 */
public class RenderedImageState implements ImageState {
    private final RenderRequest request;
    private final Size size;
    private final Position origin;

    public RenderedImageState(RenderRequest request, Size size, Position origin, RenderState state) {
        this.request = request;
        this.size = size;
        this.origin = origin;
    }

    @Override
    public Slide getSlide() {
        return request.getSlide();
    }

    @Override
    public Bounds getBounds() {
        return Bounds.of(origin, size);
    }

    @Override
    public Position getOrigin() {
        return origin;
    }
}
