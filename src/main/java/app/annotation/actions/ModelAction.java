package app.annotation.actions;

/**
 * Implements an action for which the owning instance is responsible for
 * performing the state updates.
 * @param <P> The type of parameters that can be changed by this action
 */
public abstract class ModelAction<P extends Enum<P>> implements ActionResolver, ModelApplier<P> {
	/* The core model that stores all of the changed attributes. */
	private final PropertyModel<P> model;

	/**
	 * Create a ModelAction that uses the provided model's #apply function
	 * to update the associated parameters of the shared model.
	 * @param model The core model whose parameters will be updated
	 */
	protected ModelAction(PropertyModel<P> model) {
		super();
		this.model = model;
	}

	@Override
	public ExecutableAction resolve(String context) {
		// A new ExecutableAction is returned each time. The model changes only when execute() is called, and
		// the context is ignored.
		return new ExecutableAction() {
			@Override
			public void execute() {
				// self() lets subclasses hand the model a different applier than this one.
				model.apply(self());
			}
		};
	}

	/**
	 * Return the applier that is handed to the model when the action runs.
	 */
	protected ModelApplier<P> self() {
		return this;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " {model: " + model + '}';
	}
}
