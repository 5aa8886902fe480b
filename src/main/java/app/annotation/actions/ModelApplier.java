package app.annotation.actions;

/**
 * Interface for all classes that implement some form of change / mutation
 * to the attributes representing the model.
 * @param <P> The type of enumeration that is being managed for state updates
 */
public interface ModelApplier<P extends Enum<P>> {
	/* NO-OP Applier instance. */
	public static final ModelApplier NO_OP = new ModelApplier() {
		// Shared do-nothing applier. KeyedModelAction compares against this exact instance to skip
		// applying.
		@Override
		public void apply(ModelUpdater updater) { }
	};

	/**
	 * Used to mutate the state of the associated model.
	 * @param updater applier for model updates
	 */
	public void apply(ModelUpdater<P> updater);
}
