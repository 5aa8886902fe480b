package app.annotation.actions;

/**
 * Hears each applied change of a model state, with the properties it changed.
 */
public interface StateListener<P extends Enum<P>> {
    void stateChanged(ModelState<P> state, PropertyMatcher<P> changed);
}
