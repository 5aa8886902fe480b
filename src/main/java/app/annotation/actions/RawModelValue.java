package app.annotation.actions;

/**
 * View of a ModelValue whose value and model types are the same.
 */
public interface RawModelValue<T, P extends Enum<P>> extends ModelValue<T, T, P> {
}
