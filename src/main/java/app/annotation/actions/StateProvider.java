package app.annotation.actions;

/**
 * A renderer whose state of type S can be read.
 */
public interface StateProvider<S> extends Renderer<RenderLayer> {
    S getState();
}
