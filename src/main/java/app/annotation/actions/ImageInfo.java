package app.annotation.actions;

import com.aurora.mscope.common.media.MediaArea;
import com.aurora.mscope.common.media.MediaOrientation;
import com.aurora.mscope.common.media.MediaSize;

/**
 * A produced image: the level it shows, the area it covers and whether it is loaded.
 */
public interface ImageInfo extends SequencedImage {
    ImageDescriptor getDescriptor();

    MediaOrientation getOrientation();

    MediaArea getArea();

    MediaSize getSize();

    boolean isLoaded();

    /**
     * @return true when the image covers the area
     */
    boolean covers(MediaArea area);

    default int getLevel() {
        return getDescriptor().getLevel();
    }
}
