package app.annotation.actions;

import java.util.function.Predicate;

/**
 * Selects the items a command runs on.
 */
public interface Filter<T> extends Predicate<T> {
}
