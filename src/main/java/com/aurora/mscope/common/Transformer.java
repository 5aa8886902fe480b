package com.aurora.mscope.common;

/**
 * Turns an input of type I into an output of type O.
 */
public interface Transformer<I, O> {
    O transform(I input);
}
