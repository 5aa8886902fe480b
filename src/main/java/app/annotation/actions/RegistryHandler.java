package app.annotation.actions;

/**
 * The dispatcher and key a RegistryHandlerCallback routes its values to.
 */
class RegistryHandler<C> {
    final ActionDispatcher<C> registry;
    final C key;

    RegistryHandler(ActionDispatcher<C> registry, C key) {
        this.registry = registry;
        this.key = key;
    }
}
