package app.annotation.actions;

import com.aurora.mscope.common.media.Rotation;
import com.aurora.mscope.common.media.Size;

/**
 * The extraction scene: the rotation mode and the slide with its items and display.
 */
public class ExtractionState {
    public static final ExtractionState NONE = new ExtractionState(Rotation.NONE, null);

    private final Rotation mode;
    private final Slide slide;

    public ExtractionState(Rotation mode, Slide slide) {
        this.mode = mode;
        this.slide = slide;
    }

    public Rotation getMode() {
        return mode;
    }

    public Slide getSlide() {
        return slide;
    }

    /**
     * The slide of the scene.
     */
    public interface Slide {
        Iterable<ExtractionItem> getItems();

        Display getDisplay();
    }

    /**
     * Where the slide is shown.
     */
    public interface Display {
        Size getSize();
    }
}
