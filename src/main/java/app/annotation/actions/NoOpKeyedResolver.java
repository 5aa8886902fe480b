package app.annotation.actions;

/**
 * No-Op implementation of a Keyed ActionResolver
 */
final class NoOpKeyedResolver implements KeyedActionResolver {
	@Override
	public ExecutableAction resolve(Object key, String context) {
		// Ignores both key and context and always returns the shared no-op action.
		return ExecutableAction.NO_OP;
	}
}
