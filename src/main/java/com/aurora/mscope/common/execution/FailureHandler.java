package com.aurora.mscope.common.execution;

/**
 * Told when an executable fails or is cancelled.
 */
public interface FailureHandler {
    void handleFailure(ProcessExecutable who, Exception why);
}
