package app.annotation.actions;

/**
 * A layer of a rendered view.
 */
public interface RenderLayer {
}
