package app.annotation.actions;

/**
 * Gives the step to run for a key in a context id; the step reads its inputs when run.
 */
public interface KeyedActionResolver<T> {
    Action2 resolve(T key, String id);
}
