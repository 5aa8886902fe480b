package app.annotation.actions;

/**
 * Property represents the unique characteristics and behaviors of an attribute of
 * a model.
 * @param <T> The type that the property holds
 * @param <P> The type of enumeration that is being managed for state updates
 */
public interface Property<T, P extends Enum<P>> extends Comparable<Property<?,P>> {
	/* The key that identifies this property. */
    P key();

    /* This property's value. */
    T type();

    /* Returns a ParamValueHolder for this property's value. */
    ParamValueHolder<T,P> holder();

    /* Returns a ParamValueHolder that holds the input value. */
    ParamValueHolder<T,P> holderFor(T newParam);
}
