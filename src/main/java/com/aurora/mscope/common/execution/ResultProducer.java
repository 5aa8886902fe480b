package com.aurora.mscope.common.execution;

/**
 * Produces zero or more results for an input, pushing each to the receiver before returning.
 */
public interface ResultProducer<I, R> {
    void produce(I input, ResultReceiver<? super R> receiver) throws Exception;
}
