package app.annotation.actions;

/**
 * A magnification of the displayed slide, by its pyramid level.
 */
public record Magnification(Level level) {
    /**
     * A magnification level; its index is what an annotation records as relative magnification.
     */
    public record Level(int index) {
    }
}
