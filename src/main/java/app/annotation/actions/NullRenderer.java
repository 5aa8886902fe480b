/*
 * One shared instance is the renderer that draws nothing.
 */
package app.annotation.actions;

/**
 * Renders nothing.
 */
public final class NullRenderer implements Renderer<RenderLayer> {
    public static final NullRenderer INSTANCE = new NullRenderer();

    private NullRenderer() {
    }
}
