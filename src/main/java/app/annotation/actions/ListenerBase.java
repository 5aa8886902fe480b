package app.annotation.actions;

/**
 * Convenience adapter class for implementing listener conditions
 * @param <O> The type of listened to object. Use an Observable Listener
 * type that is valid for the implementing condition
 */
public abstract class ListenerBase<O> extends ViewerCondition implements Listener<O> {
	private final Listenable<Listener<O>> registry;
	/**
	 * Create a Condition that uses an listener to manage its state. Subclasses can
	 * consume the forwarded value to evaluate state changes.
	 * @param updater Delegate that is used as the anchor point for this condition
	 */
	public ListenerBase(Listenable<Listener<O>> updater) {
		registry = updater;
		// Registered in the constructor, so the condition is live once built; destroy() must run
		// to unregister it.
		updater.addListener(this);
	}

	@Override
	public void destroy() {
		// The finally block makes base teardown run even if unregistering throws.
		try {
			this.registry.removeListener(this);
		} finally {
			super.destroy();
		}
	}

	@Override
	public void valueChanged(O newValue) {
		changed();
	}
}
