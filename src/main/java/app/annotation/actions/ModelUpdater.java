package app.annotation.actions;

/**
 * Mutator view for changing components of an underlying model. This is
 * a simple view that exposes model changing capabilities without exposing
 * non-updating capabilities to consumers.
 * @param <P> The type of enumeration that is being managed for state updates
 */
public interface ModelUpdater<P extends Enum<P>> extends ModelScope<P> {
	/**
	 * Set a value into the property's new parameter value.
	 * @param property Managed property being set
	 * @param value New value for the new parameter in the property
	 */
	public <T,TM> void set(ModelProperty<T,TM,P> property, TM value) ;

	/**
	 * Reset the value to the property's value.
	 * @param property Property impacted by the action
	 */
	public <T,TM> void reset(ModelProperty<T,TM,P> property);

	/**
	 * Clear all of the active properties in this model.
	 */
	public void clear();

	/**
	 * Get a new parameter of one of the managed parameters in the model.
	 * @param property Property from which to retrieve value
	 * @return Value associated with the property
	 */
	public <T,TM> TM get(ModelProperty<T,TM,P> property);

	/**
	 * Add one to the property's value; with the new value depending on the
	 * concrete property type.
	 * @param property The property of the value
	 * @param value Parameter being added
	 */
	public <TM> void add(IterableParamIdentifierView<?,TM,P> property, TM value);

	/**
	 * Remove one to the property's value; with the new value depending on the
	 * concrete property type.
	 * @param property The property of the value
	 * @param value Parameter being removed
	 */
	public <T> void remove(IterableParamIdentifierView<T,?,P> property, T value);

	/**
	 * Put the input value argument with the provided key in the internal map
	 * provided the input map property.
	 * @param property The map property whose value will be modified
	 * @param key Key associated with the input value
	 * @param value Value to be stored under the associated key
	 */
	public <K extends Comparable<K>,V,VM> void put(KeyedValueParam<K,V,VM,P> property, K key, VM value);
}
