package app.annotation.actions;

/**
 * A point in view pixels.
 */
public class Coordinate extends MutablePoint {
    public Coordinate(double x, double y) {
        super(x, y);
    }
}
