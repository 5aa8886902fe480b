package com.aurora.mscope.common;

/**
 * Listener for values of type T coming from a source of type S.
 */
public interface Listener<S, T> {
}
