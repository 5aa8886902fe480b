package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An overlay painter that renders itself and asks for a repaint when it changed.
 */
public abstract class Overlay implements OverlayPainter, Destroyable {
    private final List<UpdateListener<OverlayPainter>> listeners = new CopyOnWriteArrayList<>();

    public abstract void render(Graphics2D view, Graphics2D image, Graphics2D plain, RenderContext context);

    @Override
    public abstract String getName();

    @Override
    public void paint(Graphics2D view, Graphics2D image, Graphics2D plain, RenderContext context) {
        render(view, image, plain, context);
    }

    @Override
    public void addChangeListener(UpdateListener<OverlayPainter> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeChangeListener(UpdateListener<OverlayPainter> listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the change listeners that this overlay must be painted again.
     */
    public void requestRepaint() {
        for (UpdateListener<OverlayPainter> listener : listeners) {
            listener.updated(this);
        }
    }

    @Override
    public void destroy() {
        listeners.clear();
    }
}
