package app.annotation.actions;

/**
 * The {@link ValueListener} implementation for responding to
 * scene property changes.
 * 
 */
class ExtractionSceneListener implements ValueListener<ExtractionState> {
    final ExtractionEnabledValue owner;

    /**
     * Creates a new {@link ExtractionSceneListener} with the specified
     * owner.
     * 
     * @param owner the extraction enabled value to update
     */
    ExtractionSceneListener(ExtractionEnabledValue owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ObservableValue<ExtractionState> source, ExtractionState value) {
        // Recomputes the enabled value; listeners are notified only if it changes.
        owner.updateValue();
    }
}
