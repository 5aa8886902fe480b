package app.annotation.actions;

/**
 * Convenience adapter class for implementing value-backed conditions
 */
public abstract class BooleanCondition extends ViewerCondition implements ValueObserver<Boolean> {
	private final Value<Boolean> source;
	/**
	 * Create a Condition that manages its state via the provided delegate.
	 * Subclasses can consume the current value to determine whether this
	 * instance accepts an action key.
	 * @param source Delegate that is used as the anchor point for this condition
	 */
	public BooleanCondition(Value<Boolean> source) {
		this.source = source;
		// Registered at construction and removed only in destroy().
		source.addListener(this);
	}

	@Override
	public void destroy() {
		try {
			source.removeListener(this);
		} finally {
			super.destroy();
		}
	}

	/**
	 * Return the current value as an easy-to-access boolean.
	 */
	protected boolean value() {
		// Unboxing throws NullPointerException if the source holds null.
		return source.get();
	}


	/**
	 * Invoked when the value provider's value has changed.
	 */
	@Override
	public void valueChanged(Value<Boolean> v, Boolean newValue) {
		changed();
	}
}
