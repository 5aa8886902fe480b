/*
 * Holds a value guarded by a lock object supplied at construction; set stores the value and wakes
 * every thread waiting on that lock.
 */
package app.annotation.actions;

public class FutureValue<V> {
	private final Object lock;

	private V value;
	private FutureValue<V> next;

	private FutureValue(Object lock) {
		this.lock = lock;
	}

	private void setNext(FutureValue<V> next) {
		this.next = next;
	}

	public void set(V value) {
		synchronized (lock) {
			this.value = value;
			lock.notifyAll();
		}
	}
}
