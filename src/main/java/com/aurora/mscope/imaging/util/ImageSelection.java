package com.aurora.mscope.imaging.util;

import java.awt.Rectangle;
import java.util.Objects;

/**
 * The part of an image to show; {@link #DEFAULT} is the whole image.
 */
public final class ImageSelection {
    public static final ImageSelection DEFAULT = new ImageSelection(null);

    private final Rectangle area;

    /** @param area the selected rectangle in image pixels; null for the whole image */
    public ImageSelection(Rectangle area) {
        this.area = area == null ? null : new Rectangle(area);
    }

    /** @return the selected rectangle, or null for the whole image */
    public Rectangle getArea() {
        return area == null ? null : new Rectangle(area);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageSelection && Objects.equals(area, ((ImageSelection) o).area);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(area);
    }
}
