package app.annotation.actions;

import java.awt.geom.Point2D;

/**
 * A point that can be moved.
 */
public class MutablePoint extends Point2D.Double {
    public MutablePoint(double x, double y) {
        super(x, y);
    }
}
