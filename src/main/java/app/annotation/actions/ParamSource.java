package app.annotation.actions;

/**
 * Gives access to the live value cells of a model.
 */
public interface ParamSource<P extends Enum<P>> {
    /**
     * The cell of the property; IllegalArgumentException if the property is not in the model.
     */
    <T> ParamValueHolder<T, P> holder(Property<T, P> property);

    Iterable<ParamValueHolder<?, P>> holders();
}
