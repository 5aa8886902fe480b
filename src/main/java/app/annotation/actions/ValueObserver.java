package app.annotation.actions;

/**
 * Listener of a {@link Value} that receives the change as valueChanged.
 */
public interface ValueObserver<T> extends OwnerValueListener<Value<T>, T> {
    void valueChanged(Value<T> source, T value);

    @Override
    default void onValueChanged(Value<T> owner, T value) {
        valueChanged(owner, value);
    }
}
