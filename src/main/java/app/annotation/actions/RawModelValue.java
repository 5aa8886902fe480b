package app.annotation.actions;

/**
 * Raw (untyped) view of a ModelValue.
 */
public interface RawModelValue extends ModelValue {
}
