package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.view.Activatable;

/**
 * The interface for objects representing viewable objects.
 * 
 */
public interface ViewItem extends Listenable<Listener<ViewItem>>, Activatable {
    /**
     * Redeclared from Activatable so the activation methods sit in this interface's own contract
     * with the label and item lookup.
     */
    @Override
    void setActive(boolean active);

    @Override
    boolean isActive();

    /**
     * Sets the label to display above the specified {@link ViewItem}.
     * 
     * @param label the label to display
     */
    void setLabel(String label);

    /**
     * Gets the label to display above the specified {@link ViewItem} object.
     * 
     * @return the label to display
     */
    String getLabel();

    /**
     * Returns the specified {@link Item} object.
     * 
     * @param name the name of the {@link Item}
     * @return the specified {@link Item}
     */
    Item findItem(String name);

    /**
     * Returns whether or not this object is considered empty.
     * 
     * @return <code>true</code> if this object is empty
     */
    boolean isEmpty();
}
