package app.annotation.actions;

/**
 * Value^TM^ represents a mutable value impacted by the distinct model.
 * This interface builds off of the Valued^T^ interface to support mutable values.
 * @param <T> The type of result that this Value represents
 * @param <TM> The type of result that this Value holds
 * @param <P> The type of enumeration that is being managed for state updates
 */
public interface ModelValue<T,TM,P extends Enum<P>> extends Valued<T,P> {
	/**
     * Gets the property's resulting parameter
     */
	public TM getValue();

	/**
     * Sets the property to the provided type.
     * @param value property parameter
     */
	public void setValue(TM value);

	/**
     * Resets value.
     */
	public void unset();
}
