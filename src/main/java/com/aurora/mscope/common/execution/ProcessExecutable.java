package com.aurora.mscope.common.execution;

import com.aurora.mscope.common.Destroyable;

/**
 * A unit of work that a worker executes once or discards. Results, failures and state changes go
 * synchronously to the registered receivers, handlers and listeners.
 */
public interface ProcessExecutable extends Executable, Destroyable {
    /**
     * The states an executable reports; getState() is null before the first change.
     */
    enum State {
        HANDLING_RESULT, COMPLETED, SKIPPED, CANCELLED, FAILED
    }

    void execute() throws Exception;

    void discard();

    void abort(Exception why);

    State getState();

    void addResultReceiver(ResultReceiver<?> receiver);

    void addFailureHandler(FailureHandler handler);

    void addStateChangeListener(StateChangeListener listener);

    default void addStateListener(StateListener listener) {
        addStateChangeListener(listener);
    }
}
