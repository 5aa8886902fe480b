package com.aurora.mscope.common.media;

/**
 * Options for creating media; the defaults.
 */
public class MediaOptions {
}
