package app.annotation.actions;

import com.aurora.mscope.common.media.MediaSize;
import com.aurora.mscope.imaging.slides.physical.SlideSource;
import com.aurora.mscope.imaging.slides.physical.VisualProperties;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class TileImageComposer
{

    /**
     * Composes a tile based on the given input image and source's info.
     *
     * @param aImage the image data to add to the tile
     * @param aSource the tile source
     * @param aImageFactory the image factory
     * @return the composed image
     */
    public static BufferedImage composeTile(BufferedImage aImage, SlideSource aSource,
            BufferedImageFactory aImageFactory)
    {
        VisualProperties visualProps = aSource.getVisualProperties();
        MediaSize size = aSource.getSize();
        Color visualFillColor = aSource.getFillColor();
        // A translucent target is used when a fill color is set, or the input is
        // alpha-premultiplied or given a transparency or color key; otherwise it is opaque.
        boolean usesAlpha = visualFillColor != null
                || (aImage != null && (aImage.isAlphaPremultiplied()
                        || visualProps.getTransparency() != 0D
                        || visualProps.getTransparentColor() != 0xFFFFFF));
        BufferedImage superImage;
        if (usesAlpha)
        {
            superImage = aImageFactory
                    .createTranslucent(size.getWidth(), size.getHeight());
        }
        else
        {
            superImage = aImageFactory
                    .createOpaque(size.getWidth(), size.getHeight());
        }
        if (aImage != null)
        {
            int firstTransparentColor = visualProps.getTransparentColor();
            double transparency = visualProps.getTransparency();
            Graphics2D g = superImage.createGraphics();
            BufferedImage workingImage = aImage;

            // Only one effect applies, in this priority: fill-color composite, then transparency,
            // then color keying.
            if (visualFillColor != null)
            {
                g.setComposite(new FillColorComposite(visualFillColor));
            }
            else if (transparency != 0D)
            {
                workingImage = ImageUtils.applyTransparency(workingImage, transparency);
            }
            else if (firstTransparentColor != 0xFFFFFF)
            {
                workingImage = ImageUtils.makeColorTransparent(workingImage,
                        firstTransparentColor);
            }
            g.drawImage(workingImage, 0, 0, null);
            g.dispose();
        }
        else if (!usesAlpha)
        {
            Color fillColor = visualProps.getBackground().getColor();
            if (fillColor == null)
            {
                fillColor = Color.WHITE;
            }
            ImageUtils.fill(superImage, fillColor);
        }
        return superImage;
    }

}
