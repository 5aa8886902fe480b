package com.aurora.mscope.imaging.slides.physical;

import java.awt.Dimension;
import java.util.Arrays;

/**
 * The pyramid of a slide file: the pixel size of each level, largest first, and its resolution.
 */
public final class PhysicalSlide {
    private final Dimension[] levelSizes;
    private final double resolution;

    /**
     * @param levelSizes the size of each level, level 0 the largest
     * @param resolution micrometres per pixel at level 0; 0 when unknown
     */
    public PhysicalSlide(Dimension[] levelSizes, double resolution) {
        this.levelSizes = levelSizes.clone();
        this.resolution = resolution;
    }

    public int getLevelCount() {
        return levelSizes.length;
    }

    public Dimension getLevelSize(int level) {
        return new Dimension(levelSizes[level]);
    }

    public double getResolution() {
        return resolution;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhysicalSlide && Arrays.equals(levelSizes, ((PhysicalSlide) o).levelSizes)
                && Double.compare(resolution, ((PhysicalSlide) o).resolution) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(levelSizes) + Double.hashCode(resolution);
    }
}
