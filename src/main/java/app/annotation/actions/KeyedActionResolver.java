package app.annotation.actions;

/**
 * Gives the step to run for a key in a context id; the step reads its inputs when run.
 */
public interface KeyedActionResolver<T> {
    ExecutableAction resolve(T key, String id);
}
