package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessExecutable;

/**
 * An executor with named worker threads over its own queue.
 */
public class NamedExecutor extends QueueBackedExecutor {
    private boolean destroyed;

    public NamedExecutor(String name, int threads) {
        super(threads, name, new BlockingTaskQueue());
    }

    public void submit(ProcessExecutable executable) {
        dispatch(executable);
    }

    /**
     * Stops the workers and aborts the queued work; later calls do nothing.
     */
    @Override
    public synchronized void destroy() {
        if (!destroyed) {
            destroyed = true;
            super.destroy();
        }
    }
}
