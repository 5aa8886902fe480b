package app.annotation.actions;

import com.aurora.mscope.imaging.util.ImageSelection;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;

/**
 * Image operations of the tile composition.
 */
final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Clears, in place, every pixel outside the selected area (within the level's size); the
     * default selection leaves the image unchanged.
     */
    static void applySelection(BufferedImage image, ImageDescriptor descriptor, ImageSelection selection) {
        Rectangle selected = selection.getArea();
        if (selected == null) {
            return;
        }
        Area outside = new Area(new Rectangle(image.getWidth(), image.getHeight()));
        outside.subtract(new Area(selected.intersection(
                new Rectangle(descriptor.getSize().getWidth(), descriptor.getSize().getHeight()))));
        Graphics2D g = image.createGraphics();
        g.setComposite(AlphaComposite.Clear);
        g.fill(outside);
        g.dispose();
    }

    /**
     * @return an ARGB copy whose alpha is multiplied by 1 - transparency
     */
    static BufferedImage applyTransparency(BufferedImage image, double transparency) {
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) (1 - transparency)));
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return copy;
    }

    /**
     * @return an ARGB copy in which the RGB colour is fully transparent
     */
    static BufferedImage makeColorTransparent(BufferedImage image, int rgb) {
        BufferedImage copy = applyTransparency(image, 0);
        for (int y = 0; y < copy.getHeight(); y++) {
            for (int x = 0; x < copy.getWidth(); x++) {
                if (((copy.getRGB(x, y) ^ rgb) & 0xFFFFFF) == 0) {
                    copy.setRGB(x, y, 0);
                }
            }
        }
        return copy;
    }

    static void fill(BufferedImage image, Color color) {
        Graphics2D g = image.createGraphics();
        g.setComposite(AlphaComposite.Src);
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
    }
}
