package app.annotation.actions;

/**
 * Marker for a container of parameters.
 */
public interface ParamContainer<P> {
}
