package app.annotation.actions;

/**
 * Holds one live model per source.
 */
public interface ParamSetStore<R, P extends Enum<P>> {
}
