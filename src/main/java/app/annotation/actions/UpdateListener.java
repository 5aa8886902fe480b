package app.annotation.actions;

/**
 * Hears that its source was updated.
 */
public interface UpdateListener<E> {
    void updated(E source);
}
