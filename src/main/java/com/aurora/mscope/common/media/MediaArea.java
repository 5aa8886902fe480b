package com.aurora.mscope.common.media;

/**
 * An area of one pyramid level: its origin and size.
 */
public record MediaArea(MediaPoint origin, MediaSize size) {
    public static final MediaArea EMPTY = new MediaArea(new MediaPoint(0, 0), new MediaSize(0, 0));

    public MediaPoint getOrigin() {
        return origin;
    }

    public MediaSize getSize() {
        return size;
    }

    public int getWidth() {
        return size.getWidth();
    }

    public int getHeight() {
        return size.getHeight();
    }

    /**
     * True when the other area lies inside this one.
     */
    public boolean contains(MediaArea other) {
        return other.origin.getX() >= origin.getX() && other.origin.getY() >= origin.getY()
                && other.origin.getX() + other.getWidth() <= origin.getX() + getWidth()
                && other.origin.getY() + other.getHeight() <= origin.getY() + getHeight();
    }
}
