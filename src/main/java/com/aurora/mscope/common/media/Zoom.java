package com.aurora.mscope.common.media;

/**
 * A zoom level: view pixels per slide pixel.
 */
public record Zoom(double factor) {
    public double getFactor() {
        return factor;
    }
}
