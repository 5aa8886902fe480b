package com.aurora.mscope.common.media;

/**
 * An area of a level together with the full size of that level.
 */
public record MediaRegion(MediaArea area, MediaSize size) {
}
