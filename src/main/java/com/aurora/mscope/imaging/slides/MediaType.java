package com.aurora.mscope.imaging.slides;

/**
 * The imaging kind of a slide's media.
 */
public enum MediaType {
    UNDEFINED
}
