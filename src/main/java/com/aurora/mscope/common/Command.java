package com.aurora.mscope.common;

/**
 * A runnable command.
 */
public interface Command {
    void execute();
}
