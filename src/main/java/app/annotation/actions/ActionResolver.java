package app.annotation.actions;

/**
 * Maps an invocation id to the step to run.
 */
public interface ActionResolver {
    ActionResolver NO_OP = new NoOpResolver();

    ExecutableAction resolve(String id);
}
