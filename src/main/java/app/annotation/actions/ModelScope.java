package app.annotation.actions;

/**
 * The readable side of a model during an update.
 */
public interface ModelScope<P extends Enum<P>> extends PropertyAccessor<P> {
}
