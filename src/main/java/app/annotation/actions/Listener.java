package app.annotation.actions;

/**
 * Told the new value after a change.
 */
public interface Listener<T> {
    void valueChanged(T value);
}
