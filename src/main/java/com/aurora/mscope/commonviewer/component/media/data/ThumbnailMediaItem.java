package com.aurora.mscope.commonviewer.component.media.data;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * A media file whose thumbnail a worker fills in. Equality is identity.
 */
public class ThumbnailMediaItem implements MediaItem {
    private final File file;
    private volatile BufferedImage thumbnail;
    private volatile ThumbnailState thumbnailState = ThumbnailState.NONE;

    public ThumbnailMediaItem(File file) {
        this.file = file;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public boolean hasThumbnail() {
        return thumbnail != null;
    }

    @Override
    public BufferedImage getThumbnail() {
        return thumbnail;
    }

    /**
     * Sets the thumbnail and marks it READY.
     */
    public void setThumbnail(BufferedImage thumbnail) {
        this.thumbnail = thumbnail;
        this.thumbnailState = ThumbnailState.READY;
    }

    public ThumbnailState getThumbnailState() {
        return thumbnailState;
    }

    public void setThumbnailState(ThumbnailState thumbnailState) {
        this.thumbnailState = thumbnailState;
    }

    /**
     * Hidden files are HIDDEN, all others NORMAL.
     */
    @Override
    public MediaStatusType getStatus() {
        return file.isHidden() ? MediaStatusType.HIDDEN : MediaStatusType.NORMAL;
    }
}
