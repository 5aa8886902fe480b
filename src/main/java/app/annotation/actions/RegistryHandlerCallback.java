package app.annotation.actions;

/**
 * Setup the callback handler that will process the RegistryHandler instance.
 */
class RegistryHandlerCallback implements com.aurora.mscope.common.Callback {
	final RegistryHandler handler;

	/**
	 * Create a RegistryHandlerCallback instance.
	 * @param handler ActionRegistry to handle
	 */
	RegistryHandlerCallback(RegistryHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void call(Object newValue) {
		// Routes each callback value to the registry's dispatcher under this handler's key.
		ActionRegistry.dispatcherOf(handler.registry).dispatch((com.aurora.mscope.commonviewer.common.actionng.Action) newValue, handler.key);
	}
}
