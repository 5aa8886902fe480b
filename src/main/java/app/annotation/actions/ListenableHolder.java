package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * Listenable version of {@link SwappableHolder} that forwards value
 * changes of its delegate to its own listeners.
 *
 */
public abstract class ListenableHolder<S extends Listenable<O>, T extends S, O extends OwnerValueListener<S,P>, P> 
extends SwappableHolder<T, O>
implements Swappable<T>, Destroyable {
	/**
	 * Downstream listeners of this holder, kept apart from its registration with the delegate.
	 */
	private final ValueListenerSet<S,P> listeners =
			new ValueListenerSet<>();

	public ListenableHolder(T delegate) {
		super(delegate);
	}
	
	/**
	 * @see app.annotation.actions.SwappableHolder#destroy()
	 */
	@Override
	public void destroy() {
		// Listeners go first. The finally still unregisters from the delegate if that throws.
		try {
			listeners.destroy();
		} finally {
			super.destroy();
		}
	}
	
	/**
	 * The current value is reported as a delegate change, any other value is pushed as is.
	 */
	public void onValueChanged(S owner, P newValue) {
		// Identity comparison with currentValue(). A match is sent as a full delegate change;
		// anything else is passed on unchanged.
		if (newValue == currentValue()) {
			onDelegateChanged();
		} else {
			pushValue(newValue);
		}
	}

	public void addListener(OwnerValueListener<S,P> listener) {
		listeners.add(listener);
	}

	public void removeListener(OwnerValueListener<S,P> listener) {
		listeners.remove(listener);
	}

	/**
	 * Returns the value that should be pushed when the
	 * delegate changes, as opposed to simply notifying listener
	 * that the delegate has changed.
	 * @return the downstream value
	 */
	protected abstract P currentValue();

	/**
	 * @return the owner passed to listeners with each value
	 */
	public abstract Object asOwner();
	
	/**
	 * Delegate has changed, so notify with value
	 *
	 */
	@Override
	protected void onDelegateChanged() {		
		// Listeners receive currentValue(), not the value the delegate reported.
		listeners.fire(asOwner(), currentValue());
	}
	
	/**
	 * Propagate all values
	 * @param value the value passed to listeners
	 */
	protected void pushValue(P value) {
		listeners.fire(asOwner(), value);
	}
}
