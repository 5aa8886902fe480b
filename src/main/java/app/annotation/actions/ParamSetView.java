package app.annotation.actions;

/**
 * Marker for a view of a parameter set.
 */
public interface ParamSetView<P> {
}
