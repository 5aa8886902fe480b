package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * A simple holder for a Listenable instance that can be swapped out for another Listenable instance.
 * 
 * If no delegate is set, {@link #getDelegate()} returns the fallback instance initially supplied
 * to the constructor which can never change.
 * 
 */
public abstract class SwappableHolder<T extends Listenable<O>, O> implements Swappable<T>, Destroyable {
	private final T defaultDelegate;
	/**
	 * Holds the default after a reset and null after destroy. Callers must handle null.
	 */
	private T delegate;
	
	/**
	 * @param defaultDelegate the fallback delegate
	 */
	public SwappableHolder(T defaultDelegate) {
		super();
		this.defaultDelegate = defaultDelegate;
		this.delegate = defaultDelegate;
	}
	
	/**
	 * Unregister from the current delegate and drop it
	 */
	@Override
	public void destroy() {
		// The field is cleared before unregistering, so getDelegate returns null from here on.
		Listenable<O> current = this.delegate;
		this.delegate = null;
		if (current != null) {			
			current.removeListener(getOwner());
		}
	}

	public void setDelegate(T newDelegate) {
		// Identity check: setting the current delegate again does nothing and sends no
		// notification.
		if (newDelegate != this.delegate) {
			if (this.delegate != null) {
				this.delegate.removeListener(getOwner());
			}
			// The default delegate is never subscribed to, here or in the constructor. Only
			// non-null replacements get the owner registered.
			if (newDelegate == null) {
				this.delegate = defaultDelegate;
			} else {
				this.delegate = newDelegate;
				newDelegate.subscribeRaw(getOwner());
			}
			onDelegateChanged();
		}
	}
	
	/**
	 * Return the current delegate, then reset the internal delegate
	 * to the default delegate.
	 * 
	 * @return the delegate held before the reset
	 */
	public T takeDelegate() {
		// If no delegate was set, this returns the default delegate. Listeners are still notified,
		// because setDelegate(null) differs from the held default.
		T current = getDelegate();
		setDelegate(null);
		return current;
	}
	
	public boolean isDelegateSet() {
		// Identity comparison, so setting the default instance explicitly counts as not set.
		return delegate != defaultDelegate;
	}
	
	/**
	 * Note that the {@link #defaultDelegate} will be returned if no other delegate has been set.
	 * 
	 * @return the current delegate
	 */
	public T getDelegate() {
		return delegate;
	}
	
	@Override
	public Object currentDelegate() {
		return getDelegate();
	}

	@Override
	public Object detachDelegate() {
		return takeDelegate();
	}

	@Override
	public void setDelegateObject(Object delegate) {
		setDelegate((T) delegate);
	}
	
	/**
	 * @return the owner instance to register with the delegate
	 */
	protected abstract O getOwner();
	
	protected abstract void onDelegateChanged();
}
