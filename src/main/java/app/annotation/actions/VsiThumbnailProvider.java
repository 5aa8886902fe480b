package app.annotation.actions;

/**
 * Thumbnails of VSI slides, read through the whole-slide image reader.
 */
public class VsiThumbnailProvider extends VirtualImageProvider {
}
