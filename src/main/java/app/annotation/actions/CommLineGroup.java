package app.annotation.actions;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

class CommLineGroup {
	private final List<SessionHandle> commLines;
	/**
	 * The lock is static, so all groups share one monitor.
	 */
	private final static Object lock = new Object();

	CommLineGroup() {
		commLines = new LinkedList<SessionHandle>();
	}

	void add(SessionHandle handle) {
		synchronized (lock) {
			commLines.add(handle);
		}
	}

	public void closeAll() {
		// create a copy of the commLines array
		SessionHandle[] handles;
		synchronized (lock) {
			handles = new SessionHandle[commLines.size()];
			commLines.toArray(handles);
		}
		
		// only now call the notification
		for (SessionHandle handle : handles) {
			// Handles are closed outside the lock, because a close can call back into remove.
			handle.close();
		}
		// Only the closed handles are dropped; one added meanwhile stays.
		synchronized (lock) {
			commLines.removeAll(Arrays.asList(handles));
		}
	}

	public void remove(SessionHandle handle) {
		synchronized (lock) {
			commLines.remove(handle);
		}
	}
}
