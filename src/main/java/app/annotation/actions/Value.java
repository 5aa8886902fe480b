package app.annotation.actions;

/**
 * A readable value that pushes itself and its new value to its listeners on each change.
 */
public interface Value<T> {
    T get();

    void addListener(OwnerValueListener<Value<T>, T> listener);

    void removeListener(OwnerValueListener<Value<T>, T> listener);
}
