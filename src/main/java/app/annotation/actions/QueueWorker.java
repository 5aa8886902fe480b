/*
 * Worker loop for one thread. It repeatedly takes the next executable from the source, discards it
 * when its priority is OBSOLETE and executes it otherwise, until the shared stop signal is set. A
 * failure in one executable is logged and the loop carries on, so a single bad item does not end
 * the worker.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.Executable;
import com.aurora.mscope.common.execution.ProcessExecutable;

class QueueWorker implements Runnable {
	final QueueExecutor.StopSignal stopSignal;
	final ExecutableSource queue;
	final String workerName;
	final QueueExecutor outer;

	QueueWorker(QueueExecutor outer, QueueExecutor.StopSignal stopSignal,
			ExecutableSource queue, String workerName) {
		this.outer = outer;
		this.stopSignal = stopSignal;
		this.queue = queue;
		this.workerName = workerName;
	}

	@Override
	public void run() {
		while (!stopSignal.isStopped()) {
			ProcessExecutable executable = null;
			try {
				executable = queue.take();
			} catch (InterruptedException e) {
				if (QueueExecutor.getLogger().isDebugEnabled()) {
					QueueExecutor.getLogger().debug("Queue worker '" + workerName + "' received interrupt "
							+ "(stopping? " + stopSignal.isStopped() + ")");
				}
			}
			// An interrupt leaves executable null, so nothing runs and the loop checks the stop
			// signal again.
			if ((executable != null) && !stopSignal.isStopped()) {
				try {
					if (executable.getPriority() != Executable.Priority.OBSOLETE) {
						executable.execute();
					} else {
						executable.discard();
					}
				} catch (Exception e) {
					QueueExecutor.getLogger().warn("Error while executing " + executable, e);
				} catch (OutOfMemoryError e) {
					// OutOfMemoryError is caught as well, so the worker logs it and moves on to
					// the next item.
					QueueExecutor.getLogger().warn("Error while executing " + executable, e);
				}
			}
		}
		if (QueueExecutor.getLogger().isDebugEnabled()) {
			QueueExecutor.getLogger().debug("Queue worker '" + workerName + "' finished");
		}
	}
}
