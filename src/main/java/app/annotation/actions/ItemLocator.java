package app.annotation.actions;

import com.aurora.mscope.common.Location;

/**
 * The interface for objects that can map {@link Item} objects to locations.
 * 
 */
public interface ItemLocator extends ViewItem {
    /**
     * Returns the location of the supplied {@link Item}.
     * 
     * @param item the item to locate
     * @return the location of the supplied {@link Item}
     */
    Location toLocation(Item item);
}
