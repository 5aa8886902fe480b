package com.aurora.mscope.common;

/**
 * Receives a value once the value exists.
 */
public interface Callback<T> {
    void call(T value);
}
