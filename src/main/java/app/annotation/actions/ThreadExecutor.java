/*
 * Runs executables on a pool of worker threads fed by one shared queue, handing out sessions that
 * each put work into their own channel of that queue. Shutting down a session only closes its
 * channel; destroy on this provider stops the workers and clears every channel.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.common.execution.ProcessExecutable;

public class ThreadExecutor implements ExecutorProvider, Destroyable {
    private final TaskQueue queue = new TaskQueue();
    private final WorkerPool executor;

    public ThreadExecutor(String name) {
        // Uses a single worker thread.
        this(1, name);
    }

    public ThreadExecutor(int n, String name) {
        this.executor = new WorkerPool(n, name, queue);
        executor.start();
    }

    @Override
    public Executor newExecutor() {
        return new Session();
    }

    @Override
    public void destroy() {
        executor.destroy();
        queue.clearAll();
    }

    private class Session extends BaseExecutor implements Executor {
        /**
         * Set to null once the session is destroyed, after which dispatched work is dropped
         * without an error.
         */
        private SharedQueue.Channel<ProcessExecutable> pending = queue.openChannel();

        @Override
        public void dispatch(ProcessExecutable process) {
            // The field is read once into a local so a destroy between the check and the put
            // cannot cause a NullPointerException.
            final SharedQueue.Channel<ProcessExecutable> local = pending;
            if(local != null) {
                local.put(process);
            }
        }

        @Override
        public void shutdown() {
            destroy();
        }

        @Override
        public void destroy() {
            // The channel is closed before the field is cleared; a second destroy call passes null
            // to closeChannel.
            queue.closeChannel(pending);
            pending = null;
        }
    }

    private class TaskQueue extends SharedQueue<ProcessExecutable> implements ExecutableSource {
        @Override
        public ProcessExecutable take() throws InterruptedException {
            // Lets the worker pool use the shared queue as its source of work.
            return super.takeNext();
        }
    }
}
