// Stand-in for the whole-slide image reader library's VirtualImageUtils: it makes the VirtualImage
// stand-in, which reads what ImageIO reads.
package com.aurora.mscope.ems.imaging.virtual.util;

import com.aurora.mscope.common.media.MScopeException;
import com.aurora.mscope.ems.imaging.virtual.VirtualImage;

import java.io.File;
import java.io.IOException;

/**
 * Opens slide files.
 */
public final class VirtualImageUtils {
    private VirtualImageUtils() {
    }

    public static VirtualImage getVirtualImage(File file, boolean open) throws IOException, MScopeException {
        VirtualImage image = new VirtualImage();
        image.setSlideFile(file);
        if (open)
            image.open();
        return image;
    }
}
