package app.annotation.actions;

/**
 * The read side of a pool keyed by contexts of type C.
 */
public interface PoolView<C> {
}
