package com.aurora.mscope.common;

/**
 * Something with a display label.
 */
public interface Labeled {
    String getLabel();
}
