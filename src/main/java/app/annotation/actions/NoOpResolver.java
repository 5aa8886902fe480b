package app.annotation.actions;

/**
 * No-Op implementation of a ActionResolver
 */
final class NoOpResolver implements ActionResolver {
	@Override
	public ExecutableAction resolve(String context) {
		// Ignores the context and always returns the shared no-op action.
		return ExecutableAction.NO_OP;
	}
}
