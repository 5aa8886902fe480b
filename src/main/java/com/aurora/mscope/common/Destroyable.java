package com.aurora.mscope.common;

/**
 * Something that holds listeners, threads or other objects and releases them on destroy.
 */
public interface Destroyable {
    void destroy();
}
