package app.annotation.actions;

/**
 * Matcher interface for matching against attributes the core property
 * uses to track state.
 * @param <P> The type of enumeration that is the conditional identifier type
 */
public interface PropertyMatcher<P extends Enum<P>> {
	/**
	 * Predicate that tests whether the matcher matches the input Property.
	 */
	public boolean matches(Property<?,P> property);

	/**
	 * Predicate that tests whether the matcher matches any of the input properties.
	 */
	public default boolean matches(Property<?,P>... selected) {
		return matchesAny(selected);
	}

	public boolean matchesAny(Property<?,P>... selected);
}
