package app.annotation.actions;

/**
 * Generic holder for a readonly Value.
 * @param <T> The type of value that the holder holds
 */
class ValueHolder<T> implements Value<T> {
	private final T value;

	/**
	 * Create a new ValueHolder instance that holds the input value.
	 * @param value Value to hold
	 */
	private ValueHolder(T value) {
		super();
		this.value = value;
	}

	@Override
	public T get() { return value; }


	/**
	 * The value is final and never changes, so listeners are ignored.
	 */
	@Override
	public void addListener(ValueListener<Value<T>, T> listener) { /* No-Op */ }

	@Override
	public void removeListener(ValueListener<Value<T>, T> listener) { /* No-Op */ }
}
