package app.annotation.actions;

/**
 * Hears that a renderer has a new image ready.
 */
public interface ProductionListener {
    void productionChanged(ProductionChange change);
}
