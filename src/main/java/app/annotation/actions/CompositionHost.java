package app.annotation.actions;

import com.aurora.mscope.common.Registration;

/**
 * Owns a composition and the production it draws on.
 */
public interface CompositionHost {
    Composition getCompositor();

    Registration addRenderListener(BufferFilter filter);

    Registration addFilterListener(OverlayPainter effect);

    void activate();

    void deactivate();
}
