package app.annotation.actions;

import com.aurora.mscope.common.media.MScopeException;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.ems.imaging.virtual.FileTileProvider;
import com.aurora.mscope.imaging.slides.physical.PhysicalSlide;
import com.aurora.mscope.imaging.util.RenderMode;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * Scales slide images down to thumbnails, keeping their aspect ratio.
 */
final class ThumbnailImages {
    private ThumbnailImages() {
    }

    /**
     * Reads the whole smallest level of the slide and fits it into the size.
     */
    static BufferedImage create(Size size, PhysicalSlide slide, RenderMode mode, FileTileProvider tiles)
            throws IOException, MScopeException {
        int level = slide.getLevelCount() - 1;
        Dimension whole = slide.getLevelSize(level);
        BufferedImage image = tiles.getRegion(level, new Rectangle(0, 0, whole.width, whole.height));
        return fit(size.getWidth(), size.getHeight(), image, mode == RenderMode.THUMBNAIL);
    }

    /**
     * Fits the image into w x h.
     *
     * @throws IOException when there is no image, e.g. no Macro.jpg could be read
     */
    static BufferedImage create(int w, int h, BufferedImage src) throws IOException {
        return fit(w, h, src, true);
    }

    private static BufferedImage fit(int w, int h, BufferedImage src, boolean smooth) throws IOException {
        if (src == null) {
            throw new IOException("No image to make a thumbnail of");
        }
        double scale = Math.min((double) w / src.getWidth(), (double) h / src.getHeight());
        BufferedImage thumbnail = BufferedImages.create((int) Math.round(src.getWidth() * scale),
                (int) Math.round(src.getHeight() * scale));
        Graphics2D g = thumbnail.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, smooth
                ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g.drawImage(src, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), null);
        g.dispose();
        return thumbnail;
    }
}
