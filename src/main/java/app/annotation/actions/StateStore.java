package app.annotation.actions;

/**
 * A model state that holds its own values.
 */
public interface StateStore<P extends Enum<P>> extends ModelState<P> {
}
