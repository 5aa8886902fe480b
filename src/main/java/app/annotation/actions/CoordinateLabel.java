package app.annotation.actions;

import com.aurora.mscope.common.Numbers;
import com.aurora.mscope.common.media.AbsoluteLocation;
import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.commonviewer.common.basic.PointerPosition;

import java.text.NumberFormat;

/**
 * A class for showing relative coordinate positions.
 * 
 */
class CoordinateLabel extends BaseValue<String> {
    /**
     * The text is built on each get from the current pointer and scene. The listeners only signal
     * that it may have changed.
     */
    private final ObservableValue<PointerPosition> selectionProperty;
    private final ObservableValue<ExtractionState> sceneProperty;
    private ValueListener<ExtractionState> sceneListener = new CoordinateSceneListener(
            this);
    private ValueListener<PointerPosition> selectionListener = new CoordinateSelectionListener(this);

    /**
     * Creates a new {@link CoordinateLabel} that uses the specified dependencies.
     * 
     * @param selectionProperty the selection property to use
     * @param sceneProperty the scene property to use
     */
    CoordinateLabel(ObservableValue<PointerPosition> selectionProperty,
            ObservableValue<ExtractionState> sceneProperty) {
        this.selectionProperty = selectionProperty;
        this.sceneProperty = sceneProperty;

        selectionProperty.addListener(selectionListener);
        sceneProperty.addListener(sceneListener);
    }

    @Override
    public void destroy() {
        try {
            selectionProperty.removeListener(selectionListener);
            selectionListener = null;
            sceneProperty.removeListener(sceneListener);
            sceneListener = null;
        } finally {
            super.destroy();
        }
    }

    /**
     * Returns the position of the pixel that the user's cursor is currently hovering
     * over.
     * 
     * @return the coordinate information
     */
    public String formatCoordinates() {
        PointerPosition selection = selectionProperty.get();
        if (selection == PointerPosition.NONE) {
            // Placeholder while there is no pointer position.
            return "x: -, y: -";
        }

        // Requires the scene to have a slide with a display whenever a pointer position is set.
        Size dimensions = sceneProperty.get().getSlide().getDisplay().getSize();
        RelativeLocation pos = selection.getRelativeLocation();
        AbsoluteLocation roundedPos = new AbsoluteLocation(pos, dimensions);
        // Percentages are clamped to 0..100 and printed with six decimals, e.g. 0.25 gives
        // 25.000000%. Absolute values are not clamped and use the default locale's grouping.
        return String.format("%s%s (%f%%), %s%s (%f%%)", "x: ",
                NumberFormat.getNumberInstance().format(roundedPos.getX()),
                Numbers.clamp(pos.getX() * 100, 0.0, 100.0), "y: ",
                NumberFormat.getNumberInstance().format(roundedPos.getY()),
                Numbers.clamp(pos.getY() * 100, 0.0, 100.0));
    }

    @Override
    public String get() {
        return formatCoordinates();
    }
}
