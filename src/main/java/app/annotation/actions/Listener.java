package app.annotation.actions;

/**
 * Takes a subscriber and starts tracking it.
 */
public interface Listener<P extends Enum<P>> {
    void accept(Subscriber<P> subscriber);
}
