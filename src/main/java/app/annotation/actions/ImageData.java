package app.annotation.actions;

/**
 * Pixel data an image factory makes.
 */
public interface ImageData {
}
