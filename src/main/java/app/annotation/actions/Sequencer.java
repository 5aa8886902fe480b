package app.annotation.actions;

/**
 * Produces a sequence of images; the last one is the one to show.
 */
public interface Sequencer<S> {
    S getLastImage();
}
