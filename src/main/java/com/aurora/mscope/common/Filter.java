package com.aurora.mscope.common;

/**
 * Accepts or rejects values.
 */
public interface Filter<T> {
    boolean accept(T value);
}
