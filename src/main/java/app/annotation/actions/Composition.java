package app.annotation.actions;

import com.aurora.mscope.common.Registration;

/**
 * Composes an image from layer filters and overlay effects; an add or a removal fires an event.
 */
public interface Composition {
    Registration addLayerListener(BufferFilter filter);

    Registration addEffectListener(OverlayPainter effect);
}
