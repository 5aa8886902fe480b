package app.annotation.actions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A state provider whose listeners hear the new state after each change.
 */
abstract class AbstractStateProvider<S> implements StateProvider<S> {
    private final List<Listener<S>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener<S> listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener<S> listener) {
        listeners.remove(listener);
    }

    protected void fireChanged() {
        S state = getState();
        for (Listener<S> listener : listeners) {
            listener.valueChanged(state);
        }
    }
}
