/*
 * Immutable success-or-failure holder, built only through the two factories. The flag, not a null
 * check, decides which side is present, so a success may carry a null value.
 */
package app.annotation.actions;

/**
 * The outcome of an operation: a value on success, an error on failure.
 */
public final class Result<V, E> {
    private final boolean success;
    private final V value;
    private final E error;

    private Result(boolean success, V value, E error) {
        this.success = success;
        this.value = value;
        this.error = error;
    }

    public static <V, E> Result<V, E> success(V value) {
        return new Result<>(true, value, null);
    }

    public static <V, E> Result<V, E> failure(E error) {
        return new Result<>(false, null, error);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Asking a failure for its value throws IllegalStateException, with the error's string form in
     * the message.
     */
    public V getValue() {
        if (!success) throw new IllegalStateException("Failed: " + error);
        return value;
    }
}
