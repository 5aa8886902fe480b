package com.aurora.mscope.common.media;

/**
 * Media of one type, created with the given options. Nothing reads either back, so neither is kept.
 */
public class Media {
    public Media(MediaOptions options, MediaType type) {
    }
}
