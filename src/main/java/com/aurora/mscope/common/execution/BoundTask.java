package com.aurora.mscope.common.execution;

import org.apache.log4j.Logger;

/**
 * Runs a task with a fixed argument; a failure is logged, not rethrown.
 */
public class BoundTask<T> implements Runnable {
    private static final Logger LOG = Logger.getLogger(BoundTask.class);

    private final Task<T> task;
    private final T argument;

    public BoundTask(Task<T> task, T argument) {
        this.task = task;
        this.argument = argument;
    }

    @Override
    public void run() {
        try {
            task.run(argument);
        } catch (Exception e) {
            LOG.warn("Task " + task + " failed for " + argument, e);
        }
    }
}
