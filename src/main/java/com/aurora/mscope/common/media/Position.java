package com.aurora.mscope.common.media;

/**
 * A point in fractional pixels.
 */
public record Position(double x, double y) {
    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
