// Stand-in for the whole-slide image reader library's FileTileProvider: it reads regions of an open
// VirtualImage stand-in.
package com.aurora.mscope.ems.imaging.virtual;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Reads image regions from the files of an open slide.
 */
public class FileTileProvider {
    private final VirtualImage image;

    public FileTileProvider(VirtualImage image) {
        this.image = image;
    }

    public BufferedImage getRegion(int level, Rectangle region) throws IOException {
        return image.readRegion(level, region);
    }
}
