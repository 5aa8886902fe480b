package com.aurora.mscope.imaging.util;

/**
 * What an image is rendered for: a small smooth thumbnail.
 */
public enum RenderMode {
    THUMBNAIL
}
