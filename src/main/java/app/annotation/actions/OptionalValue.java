/*
 * Wraps a value that may be missing: of keeps a non-null value, and absent returns one shared
 * empty instance, cast to the type the caller asks for.
 */
package app.annotation.actions;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A value that may be absent.
 */
public abstract class OptionalValue<T> {
    /**
     * One instance serves every type; the unchecked cast in absent holds because Absent's get
     * never returns a value and only throws.
     */
    private static final OptionalValue<Object> ABSENT = new Absent();

    OptionalValue() {
    }

    public abstract boolean isPresent();

    public abstract T get();

    /**
     * @return the present value; null is rejected
     */
    public static <T> OptionalValue<T> of(T value) {
        // requireNonNull throws NullPointerException on null, so an instance made here never holds
        // null.
        return new Present<>(Objects.requireNonNull(value));
    }

    @SuppressWarnings("unchecked")
    public static <T> OptionalValue<T> absent() {
        return (OptionalValue<T>) ABSENT;
    }

    private static final class Absent extends OptionalValue<Object> {
        @Override
        public boolean isPresent() {
            return false;
        }

        @Override
        public Object get() {
            throw new NoSuchElementException("No value present");
        }
    }
}
