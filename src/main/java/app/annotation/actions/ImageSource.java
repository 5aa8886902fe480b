package app.annotation.actions;

/**
 * A source of images, the last of which is the one to show; T is the raw value it converts.
 */
public interface ImageSource<I extends ImageInfo, T> extends Sequencer<SequencedImage> {
    @Override
    I getLastImage();
}
