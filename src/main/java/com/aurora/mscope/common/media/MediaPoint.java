package com.aurora.mscope.common.media;

/**
 * A point in pixels of one pyramid level.
 */
public record MediaPoint(int x, int y) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
