package com.aurora.mscope.common.media;

/**
 * A point in whole pixels.
 */
public record IntPoint(int x, int y) {
    public static final IntPoint ZERO = new IntPoint(0, 0);

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
