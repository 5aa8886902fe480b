package com.aurora.mscope.common.media;

/**
 * A location as fractions of an image's width and height, with the anchor it refers to.
 */
public record RelativeLocation(double x, double y, Anchor anchor) {
    /**
     * The origin divided by the size on each axis, anchored at the top left.
     */
    public RelativeLocation(MediaPoint origin, MediaSize size) {
        this((double) origin.getX() / size.getWidth(), (double) origin.getY() / size.getHeight(),
                Anchor.TOP_LEFT);
    }

    public RelativeLocation(IntPoint point, Anchor anchor) {
        this(point.getX(), point.getY(), anchor);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
