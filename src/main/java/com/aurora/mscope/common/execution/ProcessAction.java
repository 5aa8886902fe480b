package com.aurora.mscope.common.execution;

/**
 * One function step from an input to a result.
 */
public interface ProcessAction<I, R> {
    R execute(I input) throws Exception;
}
