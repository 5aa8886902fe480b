package com.aurora.mscope.common.media;

/**
 * The kind of a sub-image of a slide.
 */
public enum SubImageType {
}
