/*
 * Returns one bundled placeholder picture for every file instead of rendering the file; the
 * picture is loaded once, when the class initializes.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.MediaResources;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class BioviewImageProvider extends BaseThumbnailProvider {
    private static BufferedImage placeholder;

    static {
        try {
            // A failed load leaves placeholder null, so generate then returns null for every file.
            placeholder = ImageIO.read(MediaResources.getResource("images/bioview.jpg"));
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public BufferedImage generate(File file) throws Exception {
        return placeholder;
    }
}
