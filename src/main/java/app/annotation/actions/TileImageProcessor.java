package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * Draws the tiles of one request into an image as they become available.
 */
interface TileImageProcessor {
    /**
     * Draws the tiles that are available and not drawn yet into the target.
     */
    void process(BufferedImage target);

    /**
     * @return the share of the request's tiles drawn so far, 0 to 100
     */
    int getProgress();
}
