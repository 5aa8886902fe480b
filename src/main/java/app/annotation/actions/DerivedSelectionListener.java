package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.basic.PointerPosition;

/**
 * The {@link ValueListener} implementation for listening to mouse
 * position changes.
 * 
 */
class DerivedSelectionListener implements ValueListener<PointerPosition> {
    final DerivedImageWarning owner;

    /**
     * Creates a new {@link DerivedSelectionListener} with the specified
     * owner.
     * 
     * @param owner the derived image warning overlay
     */
    DerivedSelectionListener(DerivedImageWarning owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ObservableValue<PointerPosition> source, PointerPosition value) {
        // Delegates to updateDimmed, which repaints only when the pointer moves onto or off the
        // bar.
        owner.updateDimmed();
    }
}
