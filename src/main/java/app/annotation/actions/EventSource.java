/*
 * Keeps update listeners in a copy-on-write list and passes each fired event to them in
 * registration order.
 */
package app.annotation.actions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fires events of type E to its update listeners.
 */
abstract class EventSource<E> {
    private final List<UpdateListener<E>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(UpdateListener<E> listener) {
        listeners.add(listener);
    }

    public void removeListener(UpdateListener<E> listener) {
        listeners.remove(listener);
    }

    protected void fireEvent(E event) {
        // A listener that throws stops the fire for those after it.
        for (UpdateListener<E> listener : listeners) {
            listener.updated(event);
        }
    }
}
