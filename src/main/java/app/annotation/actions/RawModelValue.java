package app.annotation.actions;

/**
 * Raw (untyped) view of a ModelValue.
 */
public interface RawModelValue<T, P extends Enum<P>> extends ModelValue<T, T, P> {
}
