package app.annotation.actions;

/**
 * Told that a source changed.
 */
public interface ChangeListener<E> {
    void onChange(E source);
}
