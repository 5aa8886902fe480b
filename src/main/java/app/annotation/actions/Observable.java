package app.annotation.actions;

/**
 * A value whose listeners hear (this, new value) after each change.
 */
public interface Observable<T> extends Listenable<OwnerValueListener<Observable<T>, T>> {
    T getValue();
}
