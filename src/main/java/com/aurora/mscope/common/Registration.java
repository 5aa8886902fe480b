package com.aurora.mscope.common;

/**
 * Handle that undoes one add.
 */
public interface Registration {
    void remove();
}
