package com.aurora.mscope.common.execution;

/**
 * Processes an input into an output.
 */
public interface Processor<I, O> {
    O process(I input) throws Exception;
}
