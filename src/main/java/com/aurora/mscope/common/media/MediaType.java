package com.aurora.mscope.common.media;

/**
 * The kind of media a zoom entry creates.
 */
public enum MediaType {
    SLIDE
}
