package com.aurora.mscope.common;

/**
 * Release handle for a condition that blocks actions while it is held; unsubscribe releases it.
 */
public interface Lock extends Subscription {
}
