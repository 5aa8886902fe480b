// Stand-in for the whole-slide image reader library's VirtualImage: it opens any file that ImageIO
// reads (JPEG 2000 included, through jai-imageio-jpeg2000) as a slide of one level, and throws
// FormatNotSupportedException for anything else.
package com.aurora.mscope.ems.imaging.virtual;

import com.aurora.mscope.common.media.MScopeException;
import com.aurora.mscope.ems.imaging.virtual.util.FormatNotSupportedException;
import com.aurora.mscope.imaging.slides.physical.PhysicalSlide;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * A slide file opened for reading.
 */
public class VirtualImage {
    private File slideFile;
    private BufferedImage image;
    private PhysicalSlide slide;

    public void setSlideFile(File file) {
        slideFile = file;
    }

    public void open() throws IOException, MScopeException {
        if (slideFile == null)
            throw new MScopeException("No slide file set");
        BufferedImage read = ImageIO.read(slideFile);
        if (read == null)
            throw new FormatNotSupportedException("Format not supported: " + slideFile);
        image = read;
        slide = new PhysicalSlide(new Dimension[] {new Dimension(read.getWidth(), read.getHeight())});
    }

    public boolean isOpen() {
        return image != null;
    }

    /** @return the slide's pyramid, or null when not open */
    public PhysicalSlide getPhysicalSlide() {
        return slide;
    }

    /** Closing twice does nothing. */
    public void close() throws IOException, MScopeException {
        image = null;
        slide = null;
    }

    /**
     * @return a copy of the rectangle's pixels of the level, clipped to the image
     * @throws IOException when the image is not open or the rectangle misses the level
     */
    public BufferedImage readRegion(int level, Rectangle region) throws IOException {
        BufferedImage source = image;
        if (source == null || level != 0)
            throw new IOException(source == null ? "Image not open" : "No level " + level);
        Rectangle r = region.intersection(new Rectangle(source.getWidth(), source.getHeight()));
        if (r.isEmpty())
            throw new IOException("Region " + region + " lies outside the image");
        BufferedImage copy = new BufferedImage(r.width, r.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.drawImage(source.getSubimage(r.x, r.y, r.width, r.height), 0, 0, null);
        g.dispose();
        return copy;
    }
}
