package com.aurora.mscope.commonviewer.common.actionng;

import app.annotation.actions.Listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A source of a value that tells its listeners when the value is refreshed.
 *
 * @param <T> the value type
 */
public abstract class ValueSource<T> {
    private final List<Listener<ValueSource<T>>> listeners = new CopyOnWriteArrayList<>();

    public abstract T getValue();

    public void addListener(Listener<ValueSource<T>> listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener<ValueSource<T>> listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every listener that the value may have changed.
     */
    public void refresh() {
        for (Listener<ValueSource<T>> listener : listeners) {
            listener.valueChanged(this);
        }
    }

    /**
     * Drops the listeners.
     */
    public void destroy() {
        listeners.clear();
    }
}
