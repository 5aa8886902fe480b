package com.aurora.mscope.imaging.slides.physical;

import com.aurora.mscope.common.media.MediaSize;

import java.awt.Color;

/**
 * A source of slide tiles and how they are displayed.
 */
public interface SlideSource {
    VisualProperties getVisualProperties();

    /** @return the size of a composed tile */
    MediaSize getSize();

    /** @return the colour tiles are tinted with, or null for none */
    Color getFillColor();
}
