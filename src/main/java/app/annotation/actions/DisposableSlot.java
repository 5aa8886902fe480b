package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * A SwappableHolder that listens for owner changes of its delegate and
 * notifies its own listeners with a freshly created owner.
 *
 */
public abstract class DisposableSlot<T extends Listenable<OwnerListener<OS>>, OS> 
extends SwappableHolder<T, OwnerListener<OS>>
implements Swappable<T>, OwnerListener<OS>, Destroyable {
	/**
	 * These are this slot's own listeners, separate from the registration with the delegate.
	 */
	private final ListenerSet<OS> listeners = new ListenerSet<>();

	/**
	 * @param delegate the fallback delegate
	 */
	public DisposableSlot(T delegate) {
		super(delegate);
	}

	/**
	 * Destroy any object held by this slot
	 * 
	 * @see com.aurora.mscope.common.Destroyable#destroy()
	 */
	@Override
	public void destroy() {
		// The slot's listeners are dropped first. The finally still unregisters from the delegate
		// if that throws.
		try {
			listeners.destroy();
		} finally {
			super.destroy();
		}		
	}

	/**
	 * An owner change of the delegate is handled like a delegate change.
	 * 
	 * @see app.annotation.actions.OwnerListener#onOwnerChanged(java.lang.Object)
	 */
	public void onOwnerChanged(OS owner) {
		onDelegateChanged();
	}

	/**
	 * Add a listener for changes to this slot
	 * 
	 * @param listener the listener to add
	 */
	public void addListener(OwnerListener<OS> listener) {
		listeners.add(listener);
	}

	/**
	 * @param listener the listener to remove
	 */
	public void removeListener(OwnerListener<OS> listener) {
		listeners.remove(listener);
	}
	
	@Override
	protected void onDelegateChanged() {
		// Each notification carries a newly created owner rather than the delegate.
		listeners.fire(createOwner());
	}
	
	/**
	 * @return the owner passed to listeners of this slot
	 */
	protected abstract OS createOwner();
}
