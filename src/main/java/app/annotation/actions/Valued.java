package app.annotation.actions;

/**
 * Base interface for scoped model pieces that can retrieve their contained value.
 * @param <T> Type of result that the Valued Provider represents
 * @param <P> The type of enumeration that is being managed for state updates
 */
public interface Valued<T, P extends Enum<P>> {
    /**
     * Return the property that represents this valued / providing instance.
     */
    public Property<T,P> getProperty();

    /**
     * Return whether the underlying value is set on the Valued instance.
     */
    public boolean isSet();

    /**
     * Return the internal value that is being stored for this property.
     */
    public T getBaseValue();
}
