package com.aurora.mscope.imaging.util;

/**
 * What an image is rendered for: a small smooth thumbnail or the display.
 */
public enum RenderMode {
    THUMBNAIL, DISPLAY
}
