package com.aurora.mscope.imaging.slides.physical;

import java.awt.Color;

/**
 * How a slide's tiles are shown: a colour key, an overall transparency and a background.
 */
public final class VisualProperties {
    private final int transparentColor;
    private final double transparency;
    private final Background background;

    /**
     * @param transparentColor RGB shown transparent; 0xFFFFFF for none
     * @param transparency 0 (opaque) to 1
     * @param backgroundColor the fill where there is no image; null for white
     */
    public VisualProperties(int transparentColor, double transparency, Color backgroundColor) {
        this.transparentColor = transparentColor;
        this.transparency = transparency;
        this.background = new Background(backgroundColor);
    }

    public int getTransparentColor() {
        return transparentColor;
    }

    public double getTransparency() {
        return transparency;
    }

    public Background getBackground() {
        return background;
    }

    /** The fill behind a slide. */
    public static final class Background {
        private final Color color;

        Background(Color color) {
            this.color = color;
        }

        /** @return the fill colour; null means white */
        public Color getColor() {
            return color;
        }
    }
}
