package app.annotation.actions;

/**
 * An observable value that can be set or cleared; while cleared it reads as its default.
 */
public interface NullableValue<T> extends Observable<T> {
    /**
     * Sets the value; null clears it.
     */
    void setValue(T value);

    void clearValue();
}
