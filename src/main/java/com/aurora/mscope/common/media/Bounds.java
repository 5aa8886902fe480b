package com.aurora.mscope.common.media;

/**
 * A rectangle in whole pixels: its upper-left corner and size.
 */
public record Bounds(int x, int y, int width, int height) {
    /**
     * The bounds of the given size whose upper-left corner is the rounded origin.
     */
    public static Bounds of(Position origin, Size size) {
        return new Bounds((int) Math.round(origin.getX()), (int) Math.round(origin.getY()),
                size.getWidth(), size.getHeight());
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Size getSize() {
        return new Size(width, height);
    }
}
