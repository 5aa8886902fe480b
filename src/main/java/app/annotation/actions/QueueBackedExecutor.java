/*
 * Hands dispatched executables to a queue drained by a worker pool that starts in the constructor.
 * Destroying the executor stops the pool, then aborts and destroys every executable still queued
 * and empties the queue.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessExecutable;

public abstract class QueueBackedExecutor extends BaseExecutor {
    private final WorkerPool queueExecutor;
    private final ExecutableQueue queue;

    /**
     * Workers start before the constructor returns, so work may be taken as soon as it is queued.
     */
    public QueueBackedExecutor(int n, String name, ExecutableQueue queue) {
        this.queue = queue;
        this.queueExecutor = new WorkerPool(n, name, queue);
        queueExecutor.start();
    }

    public QueueBackedExecutor(int n, String name, ExecutableQueue queue, int idleTimeout) {
        this.queue = queue;
        this.queueExecutor = new WorkerPool(n, name, queue, idleTimeout);
        queueExecutor.start();
    }

    @Override
    public void dispatch(ProcessExecutable process) {
        try {
            // With a null queue, dispatched work is dropped without an error.
            if(queue != null) {
                queue.enqueue(process);
            }
        }
        catch(Exception e) {
            // If enqueueing throws, the executable is aborted with that exception instead of the
            // exception reaching the caller.
            process.abort(e);
        }
    }

    @Override
    public void destroy() {
        // The pool is destroyed before the queue is walked, so the loop aborts the work the pool
        // left behind.
        queueExecutor.destroy();
        if(queue != null) {
            // One exception object is the abort cause for every pending item.
            Exception cause = new Exception("Executor is being destroyed before execution could take place.");
            for(ProcessExecutable pending : queue) {
                pending.abort(cause);
                pending.destroy();
            }
            queue.clear();
        }
    }
}
