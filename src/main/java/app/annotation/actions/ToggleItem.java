package app.annotation.actions;

/**
 * The interface for implementations that have "toggled" behavior. Toggles are representations of {@link Item} objects
 * that can be toggled on or off. State is exposed by the {@link #isSelected} method.
 * 
 */
public interface ToggleItem extends Item {
    /**
     * Sets the toggle highlighting.
     * 
     * @param selected <code>true</code> if the toggle is selected; <code>false</code> otherwise
     */
    void setHighlighted(boolean selected);
}
