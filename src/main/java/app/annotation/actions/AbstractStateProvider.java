package app.annotation.actions;

/**
 * A state provider whose subclass calls fireChanged after each change of its state. Nothing
 * registers for the state, so no one is told.
 */
abstract class AbstractStateProvider<S> implements StateProvider<S> {
    /**
     * Called after each change of the state; there are no listeners to tell.
     */
    protected void fireChanged() {
    }
}
