package app.annotation.actions;

/**
 * A value offered to an output filter.
 */
public interface Candidate<T> {
    T getValue();
}
