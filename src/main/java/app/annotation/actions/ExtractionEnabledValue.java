/*
 * Holds a Boolean telling whether extraction applies to the shown slide, recomputed from the
 * displayed slide description and the extraction scene. Both listeners call updateValue, which
 * fires a change only when the result flips, so subscribers see transitions rather than every
 * event. The constructor runs updateValue once so the value matches the state at creation.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.Rotation;
import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;

/**
 * The extraction enabled control value.
 * 
 */
public class ExtractionEnabledValue extends BaseValue<Boolean> {
    private final ObservableValue<ExtractionState> sceneProperty;
    private final ObservableValue<DisplayedSlideDescription> slideDescriptionProperty;
    /**
     * Starts false, so the constructor's first updateValue fires a change only when the initial
     * state already allows extraction.
     */
    private volatile Boolean value = false;

    private ValueListener<ExtractionState> sceneListener = new ExtractionSceneListener(
            this);
    private ValueListener<DisplayedSlideDescription> slideListener = new ExtractionSlideDescriptionListener(
            this);

    /**
     * Creates a new {@link ExtractionEnabledValue} with the specified dependencies.
     * 
     * @param sceneProperty the scene property to use
     * @param slideDescriptionProperty the displayed slide description property to use
     */
    public ExtractionEnabledValue(ObservableValue<ExtractionState> sceneProperty,
            ObservableValue<DisplayedSlideDescription> slideDescriptionProperty) {
        this.sceneProperty = sceneProperty;
        this.slideDescriptionProperty = slideDescriptionProperty;

        sceneProperty.addListener(sceneListener);
        slideDescriptionProperty.addListener(slideListener);
        updateValue();
    }

    @Override
    public void destroy() {
        try {
            sceneProperty.removeListener(sceneListener);
            sceneListener = null;
            slideDescriptionProperty.removeListener(slideListener);
            slideListener = null;
        } finally {
            super.destroy();
        }
    }

    /**
     * Returns the retrieved value of the extraction feature enabled status.
     * 
     * @return the extraction enabled status
     */
    public Boolean getValue() {
        return value;
    }

    /**
     * Recomputes the value and notifies listeners when it changes.
     */
    void updateValue() {
        DisplayedSlideDescription description = slideDescriptionProperty.get();
        ExtractionState state = sceneProperty.get();
        boolean possible = false;

        // With no slide description or no scene, the result stays false.
        if (description != DisplayedSlideDescription.NONE && state != ExtractionState.NONE) {
            // Checks in order: an already applied extraction, then a scene mode other than
            // Rotation.NONE, then the items of the slide.
            possible = slideDescriptionProperty.get().getExtraction().isApplied();
            if (!possible) {
                possible = state.getMode() != Rotation.NONE;
                if (!possible) {
                    for (ExtractionItem item : state.getSlide().getItems()) {
                        // An item on a hidden layer, or with an opacity of 0.5 or any other value
                        // not exactly 1, is enough; the loop stops at the first such item.
                        if (!item.getLayer().isVisible() || item.getOpacity() != 1) {
                            possible = true;
                            break;
                        }
                    }
                }
            }
        }

        // Compares the unboxed value so listeners are notified only on a real change.
        if (value.booleanValue() != possible) {
            value = possible;
            fireChange();
        }
    }

    @Override
    public Boolean get() {
        return getValue();
    }
}
