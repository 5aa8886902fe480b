package com.aurora.mscope.common;

/**
 * Number helpers.
 */
public final class Numbers {
    private Numbers() {
    }

    /**
     * Returns the value limited to [min, max].
     */
    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
