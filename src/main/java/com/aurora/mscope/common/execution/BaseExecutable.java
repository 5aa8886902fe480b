/*
 * Keeps an executable's state and passes its events on synchronously, on the calling thread:
 * setState tells state listeners only when the state actually changes, setResult gives a result to
 * every receiver, and fail sets the state before calling each failure handler. Subclasses drive
 * these from process(), and execute() turns a thrown exception into FAILED plus handler calls
 * before rethrowing it.
 */
package com.aurora.mscope.common.execution;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the executables: keeps the state and notifies receivers, failure handlers and state
 * listeners synchronously. Subclasses do the work in process() and report completion themselves.
 */
public abstract class BaseExecutable<R> implements ProcessExecutable {
    private final List<ResultReceiver<R>> receivers = new CopyOnWriteArrayList<>();
    private final List<FailureHandler> failureHandlers = new CopyOnWriteArrayList<>();
    private final List<StateChangeListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Null until the first setState; volatile so getState on another thread sees the latest write.
     */
    private volatile State state;

    protected abstract void process() throws Exception;

    /**
     * Runs process(); an exception fails this executable with FAILED and is rethrown.
     */
    @Override
    public void execute() throws Exception {
        try {
            process();
        } catch (Exception e) {
            // Handlers hear of the failure even when the caller swallows the rethrown exception.
            fail(State.FAILED, e);
            throw e;
        }
    }

    @Override
    public Executable.Priority getPriority() {
        return Executable.Priority.DEFAULT_PRIORITY;
    }

    @Override
    public void discard() {
        setState(State.SKIPPED);
    }

    @Override
    public void abort(Exception why) {
        fail(State.CANCELLED, why);
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addResultReceiver(ResultReceiver<?> receiver) {
        receivers.add((ResultReceiver<R>) receiver);
    }

    @Override
    public void addFailureHandler(FailureHandler handler) {
        failureHandlers.add(handler);
    }

    @Override
    public void addStateChangeListener(StateChangeListener listener) {
        stateListeners.add(listener);
    }

    protected void setState(State s) {
        State previous = state;
        state = s;
        // Setting the same state twice, such as COMPLETED after COMPLETED, notifies nobody.
        if (previous != s) {
            for (StateChangeListener listener : stateListeners) {
                listener.stateChanged(this, s);
            }
        }
    }

    protected void setResult(R result) {
        for (ResultReceiver<R> r : receivers) {
            r.receive(result);
        }
    }

    protected void fail(State s, Exception why) {
        // State first, so a handler that reads getState sees FAILED or CANCELLED.
        setState(s);
        for (FailureHandler h : failureHandlers) {
            h.handleFailure(this, why);
        }
    }

    @Override
    public void destroy() {
        // Afterwards, results, failures and state changes reach no one.
        receivers.clear();
        failureHandlers.clear();
        stateListeners.clear();
    }
}
