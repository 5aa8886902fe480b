package app.annotation.actions;

/**
 * Marker for a holder of a parameter container.
 */
public interface ParamHolder<P> {
}
