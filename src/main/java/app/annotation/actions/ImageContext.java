package app.annotation.actions;

/**
 * What an image step knows about the image being processed.
 */
public interface ImageContext {
}
