package com.aurora.mscope.common.media;

/**
 * A relative location turned into whole pixels of an image of a given size.
 */
public record AbsoluteLocation(int x, int y) {
    public AbsoluteLocation(RelativeLocation location, Size size) {
        this((int) Math.round(location.getX() * size.getWidth()),
                (int) Math.round(location.getY() * size.getHeight()));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
