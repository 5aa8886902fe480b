package app.annotation.actions;

/**
 * Hears about a change of an {@link ObservableValue}, after the change, with the value it had before.
 */
public interface ValueListener<T> {
    void onChanged(ObservableValue<T> source, T previous);
}
