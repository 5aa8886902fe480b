package com.aurora.mscope.imaging.slides.physical;

import java.awt.Dimension;

/**
 * The pyramid of a slide file: the pixel size of each level, largest first.
 */
public final class PhysicalSlide {
    private final Dimension[] levelSizes;

    /**
     * @param levelSizes the size of each level, level 0 the largest
     */
    public PhysicalSlide(Dimension[] levelSizes) {
        this.levelSizes = levelSizes.clone();
    }

    public int getLevelCount() {
        return levelSizes.length;
    }

    public Dimension getLevelSize(int level) {
        return new Dimension(levelSizes[level]);
    }
}
