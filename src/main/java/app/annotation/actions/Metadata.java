package app.annotation.actions;

/**
 * The metadata of an image source.
 */
public interface Metadata {
}
