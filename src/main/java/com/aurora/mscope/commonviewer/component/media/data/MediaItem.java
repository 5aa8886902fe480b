package com.aurora.mscope.commonviewer.component.media.data;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * A media file in a media set, with its thumbnail once made.
 */
public interface MediaItem {
    File getFile();

    boolean hasThumbnail();

    /**
     * @return the thumbnail, or null while there is none
     */
    BufferedImage getThumbnail();

    MediaStatusType getStatus();
}
