package app.annotation.actions;

/**
 * Accessor view to get parameters of the model state.
 * @param <P> The type of enumeration that is being managed for state updates
 */
public interface PropertyAccessor<P extends Enum<P>> {
	/**
     * Whether the property's parameter value is set in this model.
     * @param property property impacting test method
     */
    public boolean contains(Property<?,P> property);

    /**
     * Gets the value for the property's parameter value.
     * @param property property impacting get method
     */
	public <T> T get(Property<T,P> property);

    /**
     * Gets the size of the parameter input.
     * @param property property impacting the input size
     */
	public int size(IterableParamIdentifier<?,P> property);

    /**
     * Tests whether the property's parameter value is set in the
     * model and contains the provided value.
     * @param property property impacting the function
     * @param value value parameter to search for
     */
	public <T> boolean contains(IterableParamIdentifier<T,P> property, T value);

    /**
     * Tests whether the property's internal map instance contains
     * the provided key.
     * @param property The map property whose key function will be invoked
     * @param key The key to search for in the internal map instance
     */
    public <K extends Comparable<K>>  boolean contains(KeyedParam<K,?,P> property, K key);

    /**
     * Finds and returns the value associated/stored with provide key.
     * @param property The map property whose value function will be returned
     * @param key Key associated with the input value
     */
    public <K extends Comparable<K>,V> V get(final KeyedParam<K,V,P> property, K key);

    /**
     * Return all keys (ParamIdentifiers) for the provided keyed-value parameter.
     * @param property Keyed-value param the keys will be returned
     */
    public <K extends Comparable<K>> Iterable<K> keys(KeyedParam<K,?,P> property);
}
