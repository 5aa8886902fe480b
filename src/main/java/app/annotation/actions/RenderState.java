package app.annotation.actions;

import com.aurora.mscope.common.media.Position;

/**
 * The geometry of one composition pass: the centre of the view in slide pixels and the zoom factor
 * (view pixels per slide pixel). Geometry.viewTransform creates it and ImageOffsets.compute reads
 * it.
 */
public final class RenderState {
    private final Position center;
    private final double factor;

    public RenderState(Position center, double factor) {
        this.center = center;
        this.factor = factor;
    }

    public Position getCenter() {
        return center;
    }

    public double getFactor() {
        return factor;
    }
}
