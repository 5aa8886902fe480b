package com.aurora.mscope.common.execution;

/**
 * An executable that runs a processor on its input.
 */
public class ProcessorExecutable<I, O> extends ActionExecutable<I, O> {
    public ProcessorExecutable(Processor<I, O> processor, I input) {
        super(processor::process, input);
    }
}
