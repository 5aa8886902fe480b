package app.annotation.actions;

import com.aurora.mscope.common.media.Size;

import java.awt.Color;

/**
 * Slide constants; NONE is compared by identity.
 */
final class SlideConstants {
    /** No slide: 0x0, resolution 0, no background colour. */
    static final Slide NONE = new NoSlide();

    private SlideConstants() {
    }

    /**
     * The empty slide, its own metadata and display settings.
     */
    private static final class NoSlide implements Slide, Slide.Metadata, Slide.DisplaySettings {
        @Override
        public Size getSize() {
            return new Size(0, 0);
        }

        @Override
        public double getResolution() {
            return 0;
        }

        @Override
        public Slide.Metadata getMetadata() {
            return this;
        }

        @Override
        public Slide.DisplaySettings getDisplaySettings() {
            return this;
        }

        @Override
        public Color getBackgroundColor() {
            return null;
        }
    }
}
