package app.annotation.actions;

/**
 * An output filter whose input and output value types are the same.
 */
public interface ValueSource<R, T> extends OutputFilter<R, T, T> {
}
