package com.aurora.mscope.common.media;

/**
 * The media an image step works on.
 */
public interface MediaItem {
}
