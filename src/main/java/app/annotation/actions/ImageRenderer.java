package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * Gives its current image on request and tells listeners when a new one is ready.
 */
public interface ImageRenderer<S> {
    /**
     * Calls back before returning with the current image (null if none) and its state.
     */
    void requestImage(Callback<S> callback);

    void addListener(ProductionListener listener);

    void removeListener(ProductionListener listener);

    /**
     * Receives an image and its state.
     */
    interface Callback<S> {
        void imageReady(BufferedImage image, S state);
    }
}
