package app.annotation.actions;

/**
 * An observable value that tells its listeners (this, current value) on each fireChange.
 */
public abstract class ChangeNotifier<T> implements Observable<T> {
    private final ValueListenerSet<Observable<T>, T> listeners = new ValueListenerSet<>();

    @Override
    public void addListener(OwnerValueListener<Observable<T>, T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OwnerValueListener<Observable<T>, T> listener) {
        listeners.remove(listener);
    }

    @Override
    public abstract T getValue();

    protected void fireChange() {
        listeners.fire(this, getValue());
    }
}
