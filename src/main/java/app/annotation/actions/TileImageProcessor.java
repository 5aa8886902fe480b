package app.annotation.actions;

import com.aurora.mscope.common.media.MScopeException;

import java.awt.image.BufferedImage;

/**
 * Draws the tiles of one request into an image as they become available.
 */
interface TileImageProcessor {
    /**
     * Draws the tiles that are available and not drawn yet into the target.
     *
     * @throws MScopeException when a tile cannot be decoded
     */
    void process(BufferedImage target) throws MScopeException;

    /**
     * @return the share of the request's tiles drawn so far, 0 to 100
     */
    int getProgress();
}
