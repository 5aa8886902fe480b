package com.aurora.mscope.common.mediaset;

/**
 * A media set as a model: its size, and whether it is empty.
 */
public interface MediaSetModel {
    int size();

    default boolean isEmpty() {
        return size() == 0;
    }
}
