package app.annotation.actions;

/**
 * Observable with a fixed value.  Does not fire any events to listeners that
 * are added to an instance because a fixed immutable value by definition has
 * no meaningful changes.
 */
public class ObservableValue<T> implements Observable<T> {
	private final T value;

	public ObservableValue(T value) {
		super();
		this.value = value;
	}

	/**
	 * @see app.annotation.actions.Observable#getValue()
	 */
	@Override
	public T getValue() {
		return value;
	}

	/**
	 * No-op
	 */
	public void addListener(ValueListener<Observable<T>, T> listener) {
	}

	/**
	 * No-op
	 * @see app.annotation.actions.Listenable#removeListener(Object)
	 */
	@Override
	public void removeListener(ValueListener<Observable<T>, T> listener) {
	}

	/**
	 * The cast checks only the ValueListener type. A listener of another type throws
	 * ClassCastException, and any accepted one is dropped by addListener.
	 */
	@Override
	public void subscribeRaw(Object listener) {
		addListener((ValueListener<Observable<T>, T>) listener);
	}

}
