package com.aurora.mscope.common.media;

/**
 * Media of one type, created with the given options.
 */
public class Media {
    private final MediaOptions options;
    private final MediaType type;

    public Media(MediaOptions options, MediaType type) {
        this.options = options;
        this.type = type;
    }
}
