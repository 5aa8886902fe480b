package app.annotation.actions;

/**
 * One item of an extraction scene.
 */
public interface ExtractionItem {
    Layer getLayer();

    /**
     * @return the opacity, 1 meaning opaque
     */
    double getOpacity();

    /**
     * The layer an item lies on.
     */
    interface Layer {
        boolean isVisible();
    }
}
