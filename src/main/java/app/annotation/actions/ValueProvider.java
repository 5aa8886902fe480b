package app.annotation.actions;

/**
 * Supplies the current value of a setting, such as the maximum tile quality.
 */
public interface ValueProvider<T> {
    T get();
}
