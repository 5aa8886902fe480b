package app.annotation.actions;

/**
 * Property^TM^ represents a mutable and characteristically unique property impacted
 * by the distinct model. This interface builds on Property^T^ to add a new model
 * type.
 * @param <T> Type of result that the Property represents
 * @param <TM> Type of result that the Property holds
 * @param <P> The type of enumeration that is being managed for state updates
 */
public interface ModelProperty<T,TM,P extends Enum<P>> extends Property<T,P> {
	/**
	 * Return the model value held by this property.
	 */
	public TM getDefaultValue();
}
