package app.annotation.actions;

/**
 * An image of a sequence produced by a Sequencer.
 */
public interface SequencedImage {
}
