package app.annotation.actions;

/**
 * A box filled by a callback; null until set.
 */
class Holder<T> {
    private T value;

    void set(T value) {
        this.value = value;
    }

    T get() {
        return value;
    }
}
