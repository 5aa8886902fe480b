/*
 * Returns the primary provider's image when it is non-null; otherwise decodes the file directly
 * with ImageIO and hands the smallest image to ThumbnailImages.create with 128 by 128.
 */
package app.annotation.actions;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Tries a primary provider; when it fails or gives nothing, fits the smallest image that ImageIO
 * finds in the file into 128 x 128.
 */
class FallbackThumbnailProvider implements ThumbnailProvider {
    private final ThumbnailProvider primary;

    FallbackThumbnailProvider(ThumbnailProvider primary) {
        this.primary = primary;
    }

    /**
     * @throws Exception the primary's failure when the fallback fails too
     */
    @Override
    public BufferedImage generate(File file) throws Exception {
        // Kept so that, when the fallback also fails, the caller sees the primary's exception; it
        // stays null when the primary returned null without throwing.
        Exception failure = null;
        try {
            BufferedImage image = primary.generate(file);
            if (image != null) {
                return image;
            }
        } catch (Exception e) {
            failure = e;
        }
        try {
            return ThumbnailImages.create(128, 128, readSmallest(file));
        } catch (Exception e) {
            // With no primary exception, the fallback's own exception is thrown.
            throw failure != null ? failure : e;
        }
    }

    private static BufferedImage readSmallest(File file) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            // createImageInputStream gives null when no stream can be made for the file; that and
            // an empty reader list both end in an IOException.
            Iterator<ImageReader> readers = in != null ? ImageIO.getImageReaders(in) : null;
            if (readers == null || !readers.hasNext()) {
                throw new IOException("No image reader for " + file);
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                int smallest = 0;
                // Index 0 is the first candidate, and areas are compared as long so that sizes
                // such as 50000 x 50000 do not overflow int.
                for (int i = 1, n = reader.getNumImages(true); i < n; i++) {
                    if ((long) reader.getWidth(i) * reader.getHeight(i)
                            < (long) reader.getWidth(smallest) * reader.getHeight(smallest)) {
                        smallest = i;
                    }
                }
                return reader.read(smallest);
            } finally {
                reader.dispose();
            }
        }
    }
}
