package app.annotation.actions;

/**
 * No-Op Action implementation
 */
final class NoOpAction implements Action2 {
	/**
	 * Does nothing; stands in wherever an Action2 is required but no work should happen.
	 */
	@Override
	public void execute() { /* No-Op */ }
}
