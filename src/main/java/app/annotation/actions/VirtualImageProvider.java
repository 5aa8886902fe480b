/*
 * Default renderer: it opens the file as a virtual image, renders it with the base class, and
 * closes the image in a finally block even when rendering throws.
 */
package app.annotation.actions;

import com.aurora.mscope.ems.imaging.virtual.VirtualImage;

import java.awt.image.BufferedImage;
import java.io.File;

public class VirtualImageProvider extends BaseThumbnailProvider {

    @Override
    public BufferedImage generate(File file) throws Exception {
        VirtualImage image = null;

        try {
            image = super.openImage(file);
            return render(image);

        } finally {
            super.closeImage(image);
        }
    }

}
