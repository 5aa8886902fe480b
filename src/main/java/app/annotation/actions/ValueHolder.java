package app.annotation.actions;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Generic holder for a mutable Value; each real change is told to its listeners.
 * @param <T> The type of value that the holder holds
 */
public class ValueHolder<T> implements Value<T>, ObservableValue<T>, ValueGetter<T>, OwnerValueListener<Observable<T>, T> {
	private volatile T value;
	private final List<ValueListener<T>> listeners = new CopyOnWriteArrayList<>();
	private final List<OwnerValueListener<Value<T>, T>> observers = new CopyOnWriteArrayList<>();

	/**
	 * Create a new ValueHolder instance that holds the input value.
	 * @param value Value to hold
	 */
	public ValueHolder(T value) {
		super();
		this.value = value;
	}

	@Override
	public T get() { return value; }

	/**
	 * Store the value. A change (by equals) calls onChanged(this, previous) on each ValueListener,
	 * then onValueChanged(this, value) on each owner/value listener.
	 * @param value Value to hold
	 */
	public void set(T value) {
		T previous;
		synchronized (this) {
			previous = this.value;
			if (Objects.equals(previous, value)) return;
			this.value = value;
		}
		for (ValueListener<T> listener : listeners) listener.onChanged(this, previous);
		for (OwnerValueListener<Value<T>, T> observer : observers) observer.onValueChanged(this, value);
	}

	/**
	 * Follows an observable: its new value is stored here.
	 */
	@Override
	public void onValueChanged(Observable<T> owner, T value) { set(value); }

	@Override
	public void addListener(OwnerValueListener<Value<T>, T> listener) { observers.add(listener); }

	@Override
	public void removeListener(OwnerValueListener<Value<T>, T> listener) { observers.remove(listener); }

	@Override
	public void addListener(ValueListener<T> listener) { listeners.add(listener); }

	@Override
	public void removeListener(ValueListener<T> listener) { listeners.remove(listener); }
}
