package app.annotation.actions;

/**
 * Gives the step to run for a key in a context id; the step reads its inputs when run.
 */
public interface KeyedActionResolver<T> {
    @SuppressWarnings("rawtypes")
    KeyedActionResolver NO_OP = new NoOpKeyedResolver();

    Action2 resolve(T key, String id);
}
