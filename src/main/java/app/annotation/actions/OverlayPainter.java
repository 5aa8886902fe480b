package app.annotation.actions;

import java.awt.Graphics2D;

/**
 * Paints an effect over the composed image; its change listeners hear when it should be
 * repainted.
 */
public interface OverlayPainter {
    /**
     * @param view graphics in view coordinates
     * @param image graphics translated by the image offset
     * @param plain untransformed graphics
     */
    void paint(Graphics2D view, Graphics2D image, Graphics2D plain, RenderContext context);

    String getName();

    void addChangeListener(UpdateListener<OverlayPainter> listener);

    void removeChangeListener(UpdateListener<OverlayPainter> listener);
}
