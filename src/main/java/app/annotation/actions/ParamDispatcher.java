package app.annotation.actions;

/**
 * Runs an applier against a model.
 */
public interface ParamDispatcher<P extends Enum<P>> {
    void dispatch(ModelApplier<P> applier);
}
