/*
 * Takes work for execution in four forms: a ready executable, a task, an action with its input, or
 * a plain runnable. NO_OP is one shared instance whose four methods all drop what they are given,
 * for callers that need a dispatcher but want nothing run.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessAction;
import com.aurora.mscope.common.execution.ProcessExecutable;
import com.aurora.mscope.common.execution.Task;

public interface Dispatcher {
    Dispatcher NO_OP = new NoOpDispatcher();

    /**
     * The other three forms are turned into a call to this method by BaseExecutor.
     */
    void dispatch(ProcessExecutable process);

    <R> void dispatchTask(Task<R> task);

    <I,R> void dispatchAction(ProcessAction<I,R> action, I input);

    void dispatchRunnable(Runnable runnable);

    static final class NoOpDispatcher implements Dispatcher {
        @Override
        public void dispatch(ProcessExecutable process) {
            // NOP
        }

        @Override
        public <R> void dispatchTask(Task<R> task) {
            // NOP
        }

        @Override
        public <I, R> void dispatchAction(ProcessAction<I, R> action, I input) {
            // NOP
        }

        @Override
        public void dispatchRunnable(Runnable runnable) {
            // NOP
        }
    }
}
