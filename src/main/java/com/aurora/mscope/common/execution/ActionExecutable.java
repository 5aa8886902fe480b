package com.aurora.mscope.common.execution;

/**
 * Runs one action on its input and hands the result on: HANDLING_RESULT, the result, COMPLETED.
 */
public class ActionExecutable<I, R> extends BaseExecutable<R> {
    private final ProcessAction<I, R> action;
    private final I input;

    public ActionExecutable(ProcessAction<I, R> action, I input) {
        this.action = action;
        this.input = input;
    }

    @Override
    protected void process() throws Exception {
        R result = action.execute(input);
        setState(State.HANDLING_RESULT);
        setResult(result);
        setState(State.COMPLETED);
    }
}
