/*
 * Keeps listeners for a value and calls each one when a subclass notifies. The list is
 * copy-on-write, so notification and changes to the list can happen at once. destroy empties the
 * list.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners and tells them about a value; a listener is held once.
 */
public abstract class NotifyingBase<T> implements Listenable<Listener<T>>, Destroyable {
    private final CopyOnWriteArrayList<Listener<T>> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(Listener<T> listener) {
        // addIfAbsent compares by equals, so adding the same listener twice keeps one entry, and
        // that listener is called once per notification.
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Listener<T> listener) {
        listeners.remove(listener);
    }

    protected void notifyListeners(T value) {
        // The loop runs over a snapshot of the list, so a listener added or removed during this
        // loop does not change this round.
        for (Listener<T> listener : listeners) {
            listener.valueChanged(value);
        }
    }

    @Override
    public void destroy() {
        listeners.clear();
    }
}
