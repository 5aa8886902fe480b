package app.annotation.actions;

/**
 * Listener of an {@link Observable} that receives each new value wrapped in a holder.
 */
public interface ViewListener<T> extends OwnerValueListener<Observable<T>, T> {
    void dispatch(ValueHolder<T> holder, T value);

    @Override
    default void onValueChanged(Observable<T> owner, T value) {
        dispatch(new ValueHolder<>(value), value);
    }
}
