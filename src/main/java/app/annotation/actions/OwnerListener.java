package app.annotation.actions;

/**
 * Told that its owner (an action, a slot) changed.
 */
public interface OwnerListener<O> {
    void onOwnerChanged(O owner);
}
