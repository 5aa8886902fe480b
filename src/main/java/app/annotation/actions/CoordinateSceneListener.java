package app.annotation.actions;

/**
 * The {@link ValueListener} implementation for reacting to
 * changes to the extraction scene property.
 * 
 */
class CoordinateSceneListener implements ValueListener<ExtractionState> {
    final CoordinateLabel owner;

    /**
     * Creates a new {@link CoordinateSceneListener} with the specified
     * owner.
     * 
     * @param owner the coordinate label to update
     */
    CoordinateSceneListener(CoordinateLabel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ObservableValue<ExtractionState> source, ExtractionState value) {
        // A scene change alters the display size behind the absolute coordinates, so the text is
        // stale.
        owner.fireChange();
    }
}
