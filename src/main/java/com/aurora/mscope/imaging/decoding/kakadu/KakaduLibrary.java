package com.aurora.mscope.imaging.decoding.kakadu;

import javax.imageio.ImageIO;

/**
 * Tells whether JPEG 2000 decoding is available: an ImageIO reader for "jpeg2000" is registered.
 */
public final class KakaduLibrary {
    private KakaduLibrary() {
    }

    public static boolean isAvailable() {
        return ImageIO.getImageReadersByFormatName("jpeg2000").hasNext();
    }
}
