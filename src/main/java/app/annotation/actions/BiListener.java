package app.annotation.actions;

/**
 * Told about an item and what changed in it.
 */
public interface BiListener<A, B> {
    void accept(A item, B change);
}
