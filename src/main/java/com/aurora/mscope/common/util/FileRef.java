package com.aurora.mscope.common.util;

/**
 * A reference to one file of an image source.
 */
public interface FileRef {
}
