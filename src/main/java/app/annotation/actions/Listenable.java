package app.annotation.actions;

/**
 * Something that listeners of type L can be added to and removed from.
 */
public interface Listenable<L> {
    void addListener(L listener);

    void removeListener(L listener);

    /**
     * Adds a listener whose type the caller does not know; it must be an L.
     */
    @SuppressWarnings("unchecked")
    default void subscribeRaw(Object listener) {
        addListener((L) listener);
    }
}
