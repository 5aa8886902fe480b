package app.annotation.actions;

/**
 * Hears an event of a source, such as an image production error.
 */
public interface SourceListener<S, E> {
    void onEvent(S source, E event);
}
