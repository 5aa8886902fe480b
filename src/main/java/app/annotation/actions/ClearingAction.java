package app.annotation.actions;

/**
 * Action implementation whose purpose is to clear all of the tracked model updates.
 * @param <P> The type of state the clearing action manages.
 */
public class ClearingAction<P extends Enum<P>> extends ModelAction<P> {
	/**
	 * Create the clearing-action for the input model.
	 * @param model Model to clear
	 */
	public ClearingAction(PropertyModel<P> model) {
		super(model);
	}

	@Override
	public void apply(ModelUpdater<P> updater) {
		// Every run clears all tracked properties.
		updater.clear();
	}
}
