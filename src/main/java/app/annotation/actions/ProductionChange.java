package app.annotation.actions;

/**
 * Tells that a renderer has a new image ready; nothing reads which renderer, so it is not kept.
 */
public final class ProductionChange {
    public ProductionChange(ImageRenderer<?> source) {
    }
}
