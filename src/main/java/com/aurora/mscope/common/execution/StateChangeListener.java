package com.aurora.mscope.common.execution;

/**
 * Told of each state change of an executable.
 */
public interface StateChangeListener {
    void stateChanged(ProcessExecutable who, ProcessExecutable.State to);
}
