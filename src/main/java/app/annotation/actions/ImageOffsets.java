package app.annotation.actions;

import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.common.media.Zoom;

/**
 * Where the view lies on the zoomed slide.
 */
final class ImageOffsets {
    private ImageOffsets() {
    }

    /**
     * @return the part of the zoomed slide the view shows, in zoomed-slide pixels: its upper-left
     *         corner is the centre minus half the view, its size the view's limited to the slide's
     */
    static Bounds compute(Size slideSize, Size viewSize, Zoom zoom, RenderState state) {
        double factor = state.getFactor();
        Size shown = viewSize.constrain(Geometry.zoom(slideSize, zoom));
        return new Bounds((int) Math.round(state.getCenter().getX() * factor - viewSize.getWidth() / 2.0),
                (int) Math.round(state.getCenter().getY() * factor - viewSize.getHeight() / 2.0),
                shown.getWidth(), shown.getHeight());
    }
}
