package app.annotation.actions;

/**
 * Property represents the unique characteristics and behaviors of an attribute of
 * a model.
 * @param <T> The type that the property holds
 * @param <P> The type of enumeration that is being managed for state updates
 */
public interface Property<T, P extends Enum<P>> extends Comparable {
	/* The key that identifies this property. */
    P getKey();

    /* This property's default value. */
    T getValue();

    /* Returns a ParamValueHolder for this property's value. */
    ParamValueHolder<T,P> toHolder();

    /* Returns a ParamValueHolder that holds the input value. */
    ParamValueHolder<T,P> createHolder(T value);
}
