package com.aurora.mscope.common;

/**
 * Creates an output of type O from an input of type I.
 */
public interface Factory<O, I> {
    O create(I input);
}
