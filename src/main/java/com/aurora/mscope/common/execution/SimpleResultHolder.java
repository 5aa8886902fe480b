package com.aurora.mscope.common.execution;

/**
 * Keeps the last result received; null before any.
 */
public class SimpleResultHolder<R> implements ResultHolder<R> {
    private volatile R value;

    @Override
    public void receive(R result) {
        value = result;
    }

    @Override
    public R get() {
        return value;
    }
}
