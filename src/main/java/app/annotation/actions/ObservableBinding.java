package app.annotation.actions;

/**
 * Follow the value of an inner observable when one
 * exists, or use the supplied fallback value when no
 * delegate is present.
 * 
 *
 */
public class ObservableBinding<T> 
extends ListenableHolder<Observable<T>, 
						Observable<T>, 
						OwnerValueListener<Observable<T>, T>, 
						T>
implements OwnerValueListener<Observable<T>, T>, Binding<T> {
	private final T fallback;

	/**
	 * Use the supplied fallback instance when no delegate is set
	 * 
	 * @param fallback the value to use when no delegate is set
	 */
	public ObservableBinding(T fallback) {
		// The default delegate holds the fallback, so getValue returns the fallback until an
		// observable is set.
		super(new BoundValue<T>(fallback));
		this.fallback = fallback;
	}
	
	/**
	 * @see app.annotation.actions.Binding#destroy()
	 */
	@Override
	public void destroy() {
		try {
			// Unregisters from any set delegate, and listeners are pushed the fallback before they
			// are destroyed.
			takeDelegate();
		} finally {
			super.destroy();
		}
	}

	/**
	 * @see app.annotation.actions.Binding#getValue()
	 */
	@Override
	public T getValue() {
		Observable<T> delegate = getDelegate();
		// The delegate is null only after destroy. The fallback is returned then.
		return delegate != null ? delegate.getValue() : fallback;
	}
	
	/**
	 * Registers listener with this binding.
	 *  
	 * @see app.annotation.actions.Listenable#addListener(Object)
	 */
	@Override
	public void addListener(OwnerValueListener<Observable<T>, T> listener) {
		super.addListener(listener);
	}
	
	/**
	 * Removes listener from this binding.
	 * 
	 * @param listener the listener to remove
	 * @see app.annotation.actions.Listenable#removeListener(Object)
	 */
	@Override
	public void removeListener(OwnerValueListener<Observable<T>, T> listener) {
		super.removeListener(listener);
	}
	
	public Observable<T> asObservable() {
		return this;
	}

	protected OwnerValueListener<Observable<T>, T> asListener() {
		return this;
	}

	@Override
	protected void onDelegateChanged() {
		// Pushes the new delegate's value. For example, swapping in an observable holding 5
		// notifies listeners with 5.
		pushValue(getValue());
	}
	
	@Override
	protected T currentValue() {
		// A delegate event carrying this exact fallback instance is handled as a delegate change,
		// which pushes getValue().
		return fallback;
	}

	@Override
	public Object asOwner() {
		return asObservable();
	}
	
	@Override
	protected OwnerValueListener<Observable<T>, T> getOwner() {
		return asListener();
	}

	/**
	 * Registers an untyped listener with this binding
	 */
	@Override
	public void subscribeRaw(Object listener) {
		addListener((OwnerValueListener<Observable<T>, T>) listener);
	}

	/**
	 * Fixed fallback observable used while no delegate is set.
	 * @param <T> the value type
	 */
	static class BoundValue<T> implements Observable<T> {
		private final T value;
		
		BoundValue(T value) {
			super();
			this.value = value;
		}

		public void addListener(OwnerValueListener<Observable<T>, T> listener) {
		}

		@Override
		public void removeListener(OwnerValueListener<Observable<T>, T> listener) {
		}

		@Override
		public T getValue() {
			return value;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (obj == null || !(obj instanceof BoundValue<?>)) {
				return false;
			}
			
			BoundValue<?> other = (BoundValue<?>)obj;
			return value != null ? value.equals(other.getValue()) : other.getValue() == null;
			}

		@Override
		public int hashCode() {
			// Null values hash to 0.
			return value != null ? value.hashCode() : 0;
		}
		@Override
		public void subscribeRaw(Object listener) {
			addListener((OwnerValueListener<Observable<T>, T>) listener);			
		}
	}
}
