package app.annotation.actions;

import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.Size;

/**
 * What a composition pass shows: the slide and the visible part of it.
 */
public interface RenderInfo {
    Slide getSlide();

    Size getVisibleSize();

    Bounds getVisibleBounds();
}
