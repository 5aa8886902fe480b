package com.aurora.mscope.common;

/**
 * Supplies a value on request by calling back at most once, possibly later and on another thread.
 */
public interface CallbackSource<T> {
    void request(Callback<T> callback);
}
