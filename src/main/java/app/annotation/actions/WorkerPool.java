package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * A fixed number of daemon worker threads that run what they take from one executable source.
 */
public class WorkerPool extends QueueExecutor implements Destroyable {
    private final StopSignal stop = new StopSignal();
    private final Thread[] threads;
    private final String name;
    private final ExecutableSource source;

    public WorkerPool(int n, String name, ExecutableSource source) {
        this.threads = new Thread[n];
        this.name = name;
        this.source = source;
    }

    /**
     * The idle timeout is accepted but not used: idle workers wait on the source until stopped.
     */
    public WorkerPool(int n, String name, ExecutableSource source, int idleTimeoutMs) {
        this(n, name, source);
    }

    /**
     * Starts the n workers, named name-0 .. name-(n-1), in a group that logs uncaught errors.
     */
    public synchronized void start() {
        ThreadGroup group = new ThreadGroupLogger(name);
        for (int i = 0; i < threads.length; i++) {
            String workerName = name + "-" + i;
            threads[i] = new Thread(group, new QueueWorker(this, stop, source, workerName), workerName);
            threads[i].setDaemon(true);
            threads[i].start();
        }
    }

    /**
     * Raises the stop signal, interrupts the workers and waits for them to end (a worker calling
     * this does not wait for itself).
     */
    @Override
    public void destroy() {
        stop.stop();
        Thread[] workers;
        synchronized (this) {
            workers = threads.clone();
        }
        for (Thread t : workers) {
            if (t != null) {
                t.interrupt();
            }
        }
        for (Thread t : workers) {
            if (t != null && t != Thread.currentThread()) {
                try {
                    t.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
