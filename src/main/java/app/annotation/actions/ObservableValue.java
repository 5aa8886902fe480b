package app.annotation.actions;

/**
 * A value whose listeners are told (this, previous value) after each change.
 */
public interface ObservableValue<T> {
	T get();

	void addListener(ValueListener<T> listener);

	void removeListener(ValueListener<T> listener);
}
