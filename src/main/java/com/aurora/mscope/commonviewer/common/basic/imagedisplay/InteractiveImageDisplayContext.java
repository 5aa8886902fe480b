package com.aurora.mscope.commonviewer.common.basic.imagedisplay;

/**
 * The context of an interactive image display.
 */
public interface InteractiveImageDisplayContext {
    /**
     * Loading state of the display; only {@link #READY} allows work on the image.
     */
    enum State {
        READY
    }
}
