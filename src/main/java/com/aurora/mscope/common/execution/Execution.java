package com.aurora.mscope.common.execution;

/**
 * An executable that runs a task.
 */
public class Execution<R> extends ActionExecutable<Object, R> {
    public Execution(Task<R> task) {
        super(task, null);
    }
}
