package app.annotation.actions;

/**
 * A readable model of properties whose listeners hear each applied change.
 */
public interface ModelState<P extends Enum<P>> {
    void addListener(StateListener<P> listener);

    void removeListener(StateListener<P> listener);

    /**
     * True while disabled; every condition on the model then accepts.
     */
    boolean isDisabled();

    <T> T get(Property<T, P> property);

    /**
     * True when the property's value is a collection holding the value, or equals it.
     */
    boolean hasValue(Property<?, P> property, Object value);
}
