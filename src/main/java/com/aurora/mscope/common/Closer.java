package com.aurora.mscope.common;

/**
 * Closes something that exposes no close of its own.
 */
public interface Closer {
    void close();
}
