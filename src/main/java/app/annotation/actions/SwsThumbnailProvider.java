package app.annotation.actions;

/**
 * Thumbnails of SWS slides, read through the whole-slide image reader.
 */
public class SwsThumbnailProvider extends VirtualImageProvider {
}
