package app.annotation.actions;

import org.apache.log4j.Logger;

/**
 * Base of the executors whose workers run queued executables; the workers log through its logger
 * and stop on its stop signal.
 */
public abstract class QueueExecutor {
    private static final Logger LOG = Logger.getLogger(QueueExecutor.class);

    public static Logger getLogger() {
        return LOG;
    }

    /**
     * Tells the workers of one executor to stop; once raised it stays raised.
     */
    public static final class StopSignal {
        private volatile boolean stopped;

        public boolean isStopped() {
            return stopped;
        }

        public void stop() {
            stopped = true;
        }
    }
}
