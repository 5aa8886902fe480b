package app.annotation.actions;

import com.aurora.mscope.common.media.Position;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.common.media.Zoom;

import java.awt.geom.AffineTransform;

/**
 * View geometry of a zoomed slide.
 */
final class Geometry {
    private Geometry() {
    }

    /**
     * @return the size times the zoom factor
     */
    static Size zoom(Size size, Zoom zoom) {
        return size.scale(zoom.getFactor());
    }

    /**
     * The transform from slide pixels to view pixels that puts the centre in the middle of the
     * view, with the state it was built from.
     */
    static Pair<RenderState, AffineTransform> viewTransform(Position center, Zoom zoom, Size view) {
        double factor = zoom.getFactor();
        AffineTransform transform = AffineTransform.getTranslateInstance(view.getWidth() / 2.0, view.getHeight() / 2.0);
        transform.scale(factor, factor);
        transform.translate(-center.getX(), -center.getY());
        return new Pair<>(new RenderState(center, factor), transform);
    }
}
