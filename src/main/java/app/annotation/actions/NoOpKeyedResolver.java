package app.annotation.actions;

/**
 * No-Op implementation of a Keyed ActionResolver
 */
final class NoOpKeyedResolver implements KeyedActionResolver {
	@Override
	public Action2 resolve(Object key, String context) {
		// Ignores both key and context and always returns the shared no-op action.
		return Action2.NO_OP;
	}
}
