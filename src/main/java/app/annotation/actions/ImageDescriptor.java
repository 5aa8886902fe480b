package app.annotation.actions;

import com.aurora.mscope.common.media.MediaSize;

/**
 * The pyramid level an image request targets and that level's full size.
 */
public interface ImageDescriptor {
    MediaSize getSize();

    int getLevel();
}
