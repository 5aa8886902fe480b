package app.annotation.actions;

/**
 * A listener for the events of a source, such as image production errors; sources only keep it.
 */
public interface SourceListener<S, E> {
}
