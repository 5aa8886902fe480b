package com.aurora.mscope.common.execution;

/**
 * A receiver that keeps the last result received.
 */
public interface ResultHolder<R> extends ResultReceiver<R> {
    R get();
}
