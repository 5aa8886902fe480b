package app.annotation.actions;

/**
 * A Delegator that forwards to a replaceable delegate and falls back to a
 * default delegate while none is set.
 * @param <I> The type taken into the function operation
 * @param <O> The type conforming to the function output
 */
public class DelegatingValue<I, O> extends NotifyingBase<Delegator<I,O>> implements Swappable<Delegator<I,O>>, Delegator<I,O> {
	private final Delegator<I,O> delegate;
	private Delegator<I,O> current = null;

	private Listener<Delegator<I,O>> forwarder = new Listener<Delegator<I,O>>() {
		@Override
		public void valueChanged(Delegator<I,O> newValue) {
			notifyListeners(DelegatingValue.this);
		}
	};

	/**
	 * Create a DelegatingValue instance.
	 * @param delegate Default value to use when no overriding value is provided
	 */
	public DelegatingValue(Delegator<I,O> delegate) {
		super();
		this.delegate = delegate;
	}

	@Override
	public void destroy() {
		// Detaches the forwarder from the current override, or from the default when none is set.
		takeDelegate();
		this.forwarder = null;
	}

	@Override
	public O apply(I input) {
		return getDelegate().apply(input);
	}

	@Override
	public void setDelegate(Delegator<I, O> delegate) {
		// The previous delegate is detached first, so it can no longer notify through this
		// instance.
		takeDelegate();

		// A null argument only clears the override and leaves the default delegate in effect.
		if (delegate != null) {
			this.current = delegate;
			this.current.addListener(this.forwarder);
		}
	}

	@Override
	public Delegator<I, O> takeDelegate() {
		// With no override, the removal targets the default delegate and null is returned.
		getDelegate().removeListener(forwarder);

		final Delegator<I, O> oldDelegate = current;
		current = null;
		return oldDelegate;
	}

	@Override
	public Delegator<I,O> getDelegate() {
		final Delegator<I,O> delegate = this.current;
		return (delegate != null ? delegate : this.delegate);
	}

	@Override
	public Delegator<I, O> self() {
		return this;
	}
}
