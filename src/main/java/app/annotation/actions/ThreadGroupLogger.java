/*
 * Thread group that handles a member thread ending through an uncaught throwable when the thread
 * has no handler of its own: it logs the throwable at error level with the thread's name.
 */
package app.annotation.actions;

import org.apache.log4j.Logger;

/**
 * A ThreadGroup which logs all uncaught errors.
 */
class ThreadGroupLogger extends ThreadGroup {
	private static final Logger logger = Logger.getLogger(ThreadGroupLogger.class);

	public ThreadGroupLogger(String name)
	{
		super(name);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception)
	{
		logger.error("Thread " + thread.getName() + " died", exception);
	}
}
