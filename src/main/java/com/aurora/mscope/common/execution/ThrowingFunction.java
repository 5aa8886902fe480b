package com.aurora.mscope.common.execution;

/**
 * A function that may throw.
 */
public interface ThrowingFunction<A, R> {
    R accept(A argument) throws Exception;
}
