package app.annotation.actions;

/**
 * A zoom step, ordered by its ratio.
 */
public interface ZoomNode extends Comparable {
    double ratio();
}
