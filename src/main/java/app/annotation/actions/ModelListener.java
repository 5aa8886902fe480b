package app.annotation.actions;

/**
 * Told that the current item of a view changed.
 */
public interface ModelListener<V, T> {
    void changed(V view, T previous);
}
