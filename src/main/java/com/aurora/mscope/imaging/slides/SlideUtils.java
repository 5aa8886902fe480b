package com.aurora.mscope.imaging.slides;

/**
 * Orderings used to sort slides and zoom steps.
 */
public final class SlideUtils {
    private SlideUtils() {
    }

    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }

    /** Orders resolutions (micrometres per pixel) ascending. */
    public static int compareResolutions(double a, double b) {
        return Double.compare(a, b);
    }
}
