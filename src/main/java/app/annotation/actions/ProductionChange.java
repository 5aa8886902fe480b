package app.annotation.actions;

/**
 * Tells which renderer has a new image ready.
 */
public final class ProductionChange {
    private final ImageRenderer<?> source;

    public ProductionChange(ImageRenderer<?> source) {
        this.source = source;
    }

    public ImageRenderer<?> getSource() {
        return source;
    }
}
