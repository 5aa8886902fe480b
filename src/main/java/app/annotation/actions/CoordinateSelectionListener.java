package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.basic.PointerPosition;

/**
 * The {@link ValueListener} implementation for reacting to
 * changes to the selection property.
 * 
 */
class CoordinateSelectionListener implements ValueListener<PointerPosition> {
    final CoordinateLabel owner;

    /**
     * Creates a new {@link CoordinateSelectionListener} with the specified
     * owner.
     * 
     * @param owner the coordinate label to update
     */
    CoordinateSelectionListener(CoordinateLabel owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ObservableValue<PointerPosition> source, PointerPosition value) {
        // Signals only; formatCoordinates reads the new position itself.
        owner.fireChange();
    }
}
