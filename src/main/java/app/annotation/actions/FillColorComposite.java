/*
 * A custom AWT composite that ignores the source's colour and uses only its alpha. For each pixel
 * in the overlap of the source and destination rasters, the source alpha times the fill colour's
 * alpha gives a fraction. The fill colour is mixed over the destination pixel by that fraction,
 * and the result is written to the output raster in the destination's colour model.
 */
package app.annotation.actions;

import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Paints the fill colour wherever the source has coverage, with the source's alpha, over the
 * destination.
 */
class FillColorComposite implements Composite {
    private final Color color;

    FillColorComposite(Color color) {
        this.color = color;
    }

    @Override
    public CompositeContext createContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        return new Context(srcModel, dstModel);
    }

    private final class Context implements CompositeContext {
        private final ColorModel srcModel;
        private final ColorModel dstModel;

        Context(ColorModel srcModel, ColorModel dstModel) {
            this.srcModel = srcModel;
            this.dstModel = dstModel;
        }

        @Override
        public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {
            // Only the overlapping region is written; any part of dstOut beyond it is not touched.
            int w = Math.min(src.getWidth(), dstIn.getWidth());
            int h = Math.min(src.getHeight(), dstIn.getHeight());
            // Reused as the output array of getDataElements, so no array is allocated for each
            // source pixel.
            Object pixel = null;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixel = src.getDataElements(src.getMinX() + x, src.getMinY() + y, pixel);
                    // Example: a source alpha of 255 and a colour alpha of 128 give a of about
                    // 0.502; a source alpha of 0 gives 0, which leaves the destination pixel
                    // unchanged.
                    double a = srcModel.getAlpha(pixel) / 255.0 * color.getAlpha() / 255.0;
                    int d = dstModel.getRGB(dstIn.getDataElements(dstIn.getMinX() + x, dstIn.getMinY() + y, null));
                    // With a destination alpha of 0 and a of 0.5, the result is round(127.5) =
                    // 128.
                    int alpha = (int) Math.round(255 * a + (d >>> 24) * (1 - a));
                    int r = blend(color.getRed(), d >> 16, a);
                    int g = blend(color.getGreen(), d >> 8, a);
                    int b = blend(color.getBlue(), d, a);
                    dstOut.setDataElements(dstOut.getMinX() + x, dstOut.getMinY() + y,
                            dstModel.getDataElements(alpha << 24 | r << 16 | g << 8 | b, null));
                }
            }
        }

        /**
         * Only the low byte of dst is read, so callers shift the ARGB word to bring the wanted
         * channel down.
         */
        private int blend(int fill, int dst, double a) {
            return (int) Math.round(fill * a + (dst & 0xFF) * (1 - a));
        }

        @Override
        public void dispose() {
        }
    }
}
