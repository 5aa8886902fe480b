package com.aurora.mscope.common.media;

/**
 * A width and height in whole pixels.
 */
public record Size(int width, int height) {
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * True when either side is zero or less.
     */
    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    /**
     * Both sides times f, rounded.
     */
    public Size scale(double f) {
        return new Size((int) Math.round(width * f), (int) Math.round(height * f));
    }

    /**
     * Each side limited to the other size's.
     */
    public Size constrain(Size max) {
        return new Size(Math.min(width, max.width), Math.min(height, max.height));
    }
}
