/*
 * Swappable holder that can also be destroyed.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

public interface SwappableSlot<T> extends Swappable<T>, Destroyable {

}
