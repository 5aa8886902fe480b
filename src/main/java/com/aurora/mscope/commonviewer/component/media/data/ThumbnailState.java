package com.aurora.mscope.commonviewer.component.media.data;

/**
 * Progress of a media item's thumbnail.
 */
public enum ThumbnailState {
    NONE, READY, FAILED
}
