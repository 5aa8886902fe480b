package com.aurora.mscope.common.media;

/**
 * Where a sub-image lies in its image source.
 */
public enum SubImagePosition {
    NONE
}
