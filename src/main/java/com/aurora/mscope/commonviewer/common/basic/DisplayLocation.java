package com.aurora.mscope.commonviewer.common.basic;

/**
 * A pointer location on an image display.
 */
public interface DisplayLocation {
    /** A location outside the display component. */
    DisplayLocation NONE = new DisplayLocation() {
    };
}
