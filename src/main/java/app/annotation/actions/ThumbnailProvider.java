package app.annotation.actions;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Makes the thumbnail image of a slide file.
 */
public interface ThumbnailProvider {
    BufferedImage generate(File file) throws Exception;
}
