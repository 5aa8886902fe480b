package app.annotation.actions;

/**
 * Creates swappable values that share one default delegate.
 */
public interface Provider<D, S> {
    S create();

    D getDefaultDelegate();
}
