package app.annotation.actions;

import com.aurora.mscope.common.media.MediaSize;

/**
 * The pyramid level an image request targets, that level's full size and the edge of its full
 * tiles.
 */
public interface ImageDescriptor {
    MediaSize getSize();

    int getLevel();

    int getTileSize();
}
