/*
 * Shared helpers for thumbnail providers that read slide images. A subclass opens a file as a
 * VirtualImage, renders a 128 by 128 thumbnail of its physical slide in thumbnail mode with tiles
 * read from the file, then closes the image.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.MScopeException;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.ems.imaging.virtual.FileTileProvider;
import com.aurora.mscope.ems.imaging.virtual.VirtualImage;
import com.aurora.mscope.ems.imaging.virtual.util.FormatNotSupportedException;
import com.aurora.mscope.ems.imaging.virtual.util.VirtualImageUtils;
import com.aurora.mscope.imaging.slides.physical.PhysicalSlide;
import com.aurora.mscope.imaging.util.RenderMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public abstract class BaseThumbnailProvider implements ThumbnailProvider {
    protected static final Logger LOG = Logger.getLogger(BaseThumbnailProvider.class);

    protected BufferedImage render(VirtualImage image) throws MScopeException, IOException {
        PhysicalSlide slide = image.getPhysicalSlide();
        // The target size is fixed at 128 by 128, the same size MacroImageProvider passes.
        return ThumbnailImages.create(new Size(128, 128), slide, RenderMode.THUMBNAIL, new FileTileProvider(image));
    }

    protected VirtualImage openImage(File file) throws IOException, MScopeException, FormatNotSupportedException {
        return VirtualImageUtils.getVirtualImage(file, true);
    }

    protected void closeImage(VirtualImage image) throws IOException, MScopeException {
        // Tolerates null so a caller can close in a finally block even when openImage threw before
        // anything was assigned; an image that is no longer open is left alone.
        if (image != null && image.isOpen()) {
            image.close();
        }

    }
}
