package app.annotation.actions;

/**
 * Supplies a value when asked, so callers read it at execute time.
 */
@FunctionalInterface
public interface ValueGetter<T> {
    T get();
}
