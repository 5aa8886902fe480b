package com.aurora.mscope.common;

/**
 * Handle that undoes a subscribe.
 */
public interface Subscription {
    void unsubscribe();
}
