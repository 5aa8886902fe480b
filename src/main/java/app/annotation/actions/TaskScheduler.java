package app.annotation.actions;

/**
 * Runs tasks, possibly later and on another thread.
 */
public interface TaskScheduler {
    void schedule(Runnable task);
}
