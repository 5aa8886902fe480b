package app.annotation.actions;

/**
 * Something that renders into layers of type L.
 */
public interface Renderer<L> {
}
