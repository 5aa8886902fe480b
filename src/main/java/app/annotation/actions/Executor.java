/*
 * Adds shutdown to a dispatcher, plus execute and submit defaults that both just dispatch a
 * runnable, so neither returns a handle to the work. NO_OP ignores every call, shutdown included.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessExecutable;

public interface Executor extends Dispatcher {
    static final Executor NO_OP = new NoOpExecutor();

    void shutdown();

    /**
     * Routes through dispatchRunnable, so the runnable goes wherever the implementation sends
     * dispatched work.
     */
    default void execute(Runnable runnable) {
        dispatchRunnable(runnable);
    }

    default void submit(Runnable runnable) {
        dispatchRunnable(runnable);
    }

    static final class NoOpExecutor implements Executor {
        @Override
        public void shutdown() {
            // NOP
        }

        @Override
        public void dispatch(ProcessExecutable process) {
            // NOP
        }

        @Override
        public <R> void dispatchTask(com.aurora.mscope.common.execution.Task<R> task) {
            // NOP
        }

        @Override
        public <I, R> void dispatchAction(com.aurora.mscope.common.execution.ProcessAction<I, R> action, I input) {
            // NOP
        }

        @Override
        public void dispatchRunnable(Runnable runnable) {
            // NOP
        }
    }
}
