package app.annotation.actions;

/**
 * Implements an action where the owning instance is responsible for performing
 * state updates based on a keyed value. This specialization will apply changes
 * for the keyed value to then perform its state updates and interact with the
 * underlying model.
 * @param <T> The type of key that will be supported by this action
 * @param <P> The type of enumeration that is being managed for state updates
 */
public abstract class KeyedModelAction<T, P extends Enum<P>> implements KeyedActionResolver<T> {
	/* The core model that stores all of the changed attributes. */
	private final PropertyModel<P> model;

	/**
	 * Create a ModelAction that uses the provided model's #apply function
	 * to update the associated parameters of the shared model.
	 * @param model The core model whose parameters will be updated
	 */
	protected KeyedModelAction(PropertyModel<P> model) {
		super();
		this.model = model;
	}

	@Override
	public ExecutableAction resolve(final T key, String context) {
		// The context is ignored; only the key reaches applierFor.
		return new ExecutableAction() {
			@Override
			public void execute() {
				// The applier is chosen when the action runs, not when it is resolved.
				ModelApplier applier = applierFor(key);
				// Identity check: only the shared NO_OP is skipped, and any other applier goes
				// through model.apply.
				if (applier != ModelApplier.NO_OP) {
					model.apply(applier);
				}
			}
		};
	}

	/**
	 * Return the model state updater for the input key. This updater should transform
	 * the delegate's attributes based on the provided key under the right circumstances.
	 */
	protected abstract ModelApplier<P> applierFor(T key);

	@Override
	public String toString() {
		return getClass().getSimpleName() + " {model: " + model + '}';
	}
}
