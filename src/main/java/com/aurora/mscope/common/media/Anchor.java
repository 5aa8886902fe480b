package com.aurora.mscope.common.media;

/**
 * The part of a pixel that a location refers to.
 */
public enum Anchor {
    TOP_LEFT
}
