/*
 * Base for computed observable values. Subclasses call fireChange after a change. It reads get()
 * once, tells the plain listeners the value seen at the previous fire, then tells the owner
 * listeners the new value.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A computed value; fireChange tells the view listeners (this, value at the last fire) and the
 * owner/value listeners (this, current value).
 */
public abstract class BaseValue<T> implements Value<T>, ObservableValue<T>, Destroyable {
    /**
     * A copy-on-write list lets a listener add or remove listeners during a fire without a
     * ConcurrentModificationException.
     */
    private final List<ValueListener<T>> listeners = new CopyOnWriteArrayList<>();
    private final ValueListenerSet<Value<T>, T> owners = new ValueListenerSet<>();
    /**
     * Value from the last fireChange, null before the first; it is not set at construction, so the
     * first fire reports null as the old value.
     */
    private T previous;

    @Override
    public abstract T get();

    @Override
    public void addListener(ValueListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ValueListener<T> listener) {
        listeners.remove(listener);
    }

    @Override
    public void addListener(OwnerValueListener<Value<T>, T> listener) {
        owners.add(listener);
    }

    @Override
    public void removeListener(OwnerValueListener<Value<T>, T> listener) {
        owners.remove(listener);
    }

    protected void fireChange() {
        T value = get();
        T old = previous;
        previous = value;
        for (ValueListener<T> listener : listeners) {
            listener.onChanged(this, old);
        }
        owners.fire(this, value);
    }

    @Override
    public void destroy() {
        listeners.clear();
        owners.destroy();
    }
}
