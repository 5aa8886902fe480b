/*
 * Implements the three typed dispatch methods by wrapping each argument in an executable and
 * passing it to dispatch, which subclasses supply.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ActionExecutable;
import com.aurora.mscope.common.execution.ProcessAction;
import com.aurora.mscope.common.execution.RunnableExecutable;
import com.aurora.mscope.common.execution.Task;

public abstract class BaseExecutor implements Submitter {
    /**
     * ActionExecutable needs an input value, and a task takes none, so this one shared object is
     * passed in its place.
     */
    private static final Object NO_OP_TOKEN = new Object();

    @Override
    public <R> void dispatchTask(Task<R> task) {
        dispatch(new ActionExecutable<Object,R>(task, NO_OP_TOKEN));
    }

    @Override
    public <I,R> void dispatchAction(ProcessAction<I,R> action, I input) {
        dispatch(new ActionExecutable<I,R>(action, input));
    }

    @Override
    public void dispatchRunnable(Runnable runnable) {
        dispatch(new RunnableExecutable(runnable));
    }
}
