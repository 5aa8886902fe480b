package com.aurora.mscope.common.media;

/**
 * The orientation of a media image.
 */
public enum MediaOrientation {
    DEFAULT
}
