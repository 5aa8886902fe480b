package app.annotation.actions;

import com.aurora.mscope.common.media.Size;

import java.awt.Color;

/**
 * A slide as the composition sees it: its full size, resolution and display metadata.
 */
public interface Slide {
    Size getSize();

    double getResolution();

    Metadata getMetadata();

    /**
     * The slide's metadata.
     */
    interface Metadata {
        DisplaySettings getDisplaySettings();
    }

    /**
     * How the slide wants to be shown.
     */
    interface DisplaySettings {
        /**
         * @return the background colour, or null when the slide sets none
         */
        Color getBackgroundColor();
    }
}
