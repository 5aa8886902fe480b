package app.annotation.actions;

/**
 * Provides instances of Swappable Delegator instances. The delegate provided
 * at the time of this factory creation will be used as the default delegate
 * for all instances it creates.
 * @param <I> Input type for the delegate value
 * @param <O> Output type for the delegate value
 */
public class DelegatingValueFactory<I, O> implements Provider<Delegator<I,O>,DelegatingValue<I,O>> {
	private final Delegator<I, O> delegate;

	/**
	 * Create a DelegatingValueFactory instance.
	 * @param delegate Delegate to hold
	 */
	public DelegatingValueFactory(Delegator<I, O> delegate) {
		super();
		this.delegate = delegate;
	}

	@Override
	public DelegatingValue<I, O> create() {
		// Each call returns a new instance, and all instances share the same default delegate.
		return new DelegatingValue<I,O>(delegate);
	}

	@Override
	public Delegator<I,O> getDefaultDelegate() { return this.delegate; }
}
