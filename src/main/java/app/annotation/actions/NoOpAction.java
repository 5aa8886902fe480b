package app.annotation.actions;

/**
 * No-Op Action implementation
 */
final class NoOpAction implements ExecutableAction {
	/**
	 * Does nothing; stands in wherever an ExecutableAction is required but no work should happen.
	 */
	@Override
	public void execute() { /* No-Op */ }
}
