/*
 * The case of OptionalValue that holds a value, equal to another Present whose value is equal.
 */
package app.annotation.actions;

final class Present<T> extends OptionalValue<T> {
    private final T value;

    Present(T value) {
        // The value must be non-null, since equals and hashCode call methods on it.
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof Present) {
            Present<?> other = (Present<?>)o;
            return this.value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Prints as Optional.of(value), for example Optional.of(5) for the value 5.
        return "Optional.of(" + value + ")";
    }
}
