package app.annotation.actions;

/**
 * A replaceable function; its listeners hear it when its behaviour changes.
 */
public interface Delegator<I, O> {
    O apply(I input);

    void addListener(Listener<Delegator<I, O>> listener);

    void removeListener(Listener<Delegator<I, O>> listener);

    Delegator<I, O> self();
}
