/*
 * Runs a Runnable as an executable; a RuntimeException it throws fails it through execute(),
 * otherwise it ends COMPLETED without a result.
 */
package com.aurora.mscope.common.execution;

/**
 * Runs a Runnable, then reports COMPLETED.
 */
public class RunnableExecutable extends BaseExecutable<Object> {
    private final Runnable runnable;

    public RunnableExecutable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void process() {
        runnable.run();
        setState(State.COMPLETED);
    }
}
