package app.annotation.actions;

/**
 * A property model whose values can be read, also from inside an applier.
 */
public interface ParameterStore<P extends Enum<P>> extends PropertyModel<P> {
    /**
     * The property's value, or its default when unset.
     */
    <T, TM> TM get(ModelProperty<T, TM, P> property);
}
