package com.aurora.mscope.common.media;

/**
 * A size in pixels of one pyramid level.
 */
public record MediaSize(int width, int height) {
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
