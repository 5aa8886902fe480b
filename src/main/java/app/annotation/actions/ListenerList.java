/*
 * Keeps change listeners in a copy-on-write list and calls each one's onChange with the given
 * source, in the order they were added.
 */
package app.annotation.actions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Change listeners that are each told about a changed source.
 */
public class ListenerList<T> {
    /**
     * The copy-on-write list lets fire walk a snapshot, so listeners added or removed during a
     * fire do not disturb that loop. A listener added twice is called twice.
     */
    private final List<ChangeListener<T>> listeners = new CopyOnWriteArrayList<>();

    public void add(ChangeListener<T> listener) {
        listeners.add(listener);
    }

    public void remove(ChangeListener<T> listener) {
        listeners.remove(listener);
    }

    public void fire(T source) {
        for (ChangeListener<T> listener : listeners) {
            listener.onChange(source);
        }
    }
}
