/*
 * An unbounded first-in, first-out queue of executables that workers can block on while they wait
 * for work.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessExecutable;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

public class BlockingTaskQueue implements ExecutableQueue {
    private static final Logger logger = Logger.getLogger(BlockingTaskQueue.class);

    protected final BlockingQueue<ProcessExecutable> queue;

    public BlockingTaskQueue() {
        // LinkedBlockingQueue has no capacity limit here, so add in enqueue never fails for lack
        // of space.
        this.queue = new LinkedBlockingQueue<ProcessExecutable>();
    }

    @Override
    public void enqueue(ProcessExecutable process) {
        queue.add(process);
    }

    public ProcessExecutable take() throws InterruptedException {
        try {
            // Blocks until an item arrives or the thread is interrupted.
            return queue.take();
        }
        catch(IllegalMonitorStateException e) {
            // This exception is turned into a null return, so callers must handle null as well as
            // an executable.
            if(logger.isDebugEnabled()) {
                logger.debug("IllegalMonitorStateException during take()");
            }
            return null;
        }
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public Iterator<ProcessExecutable> iterator() {
        // The iterator is weakly consistent: it does not throw if items are added or taken while
        // it is in use.
        return queue.iterator();
    }
}
