package app.annotation.actions;

/**
 * The {@link ValueListener} implementation for listening to
 * visibility property changes.
 * 
 */
class DerivedVisibleListener implements ValueListener<Boolean> {
    final DerivedImageWarning owner;

    /**
     * Creates a new {@link DerivedVisibleListener} with the specified
     * owner.
     * 
     * @param owner the derived image warning overlay
     */
    DerivedVisibleListener(DerivedImageWarning owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ObservableValue<Boolean> source, Boolean value) {
        // Only repaints; render reads the visible property itself, so the new value is not needed
        // here.
        owner.requestRepaint();
    }
}
