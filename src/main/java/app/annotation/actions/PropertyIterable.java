package app.annotation.actions;

/**
 * Exposes a view for the core properties the Property tracked by a model.
 * @param <P> The type of enumeration types whose values are managed
 */
public interface PropertyIterable<P extends Enum<P>> extends Iterable<Property<?,P>> {
	/**
     * Whether this iterable is empty.
     */
    public boolean isEmpty();
}
