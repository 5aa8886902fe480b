package com.aurora.mscope.common.execution;

/**
 * Receives the results of an executable.
 */
public interface ResultReceiver<R> {
    void receive(R result);
}
