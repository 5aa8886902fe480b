package com.aurora.mscope.commonviewer.component.media.data;

/**
 * Whether a media item is shown normally or hidden from filtered views.
 */
public enum MediaStatusType {
    NORMAL, HIDDEN
}
