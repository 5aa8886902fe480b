package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;

/**
 * The {@link ValueListener} implementation for responding to
 * slide description property changes.
 * 
 */
class ExtractionSlideDescriptionListener implements ValueListener<DisplayedSlideDescription> {
    final ExtractionEnabledValue owner;

    /**
     * Creates a new {@link ExtractionSlideDescriptionListener}.
     * 
     * @param owner the extraction enabled value to update
     */
    ExtractionSlideDescriptionListener(ExtractionEnabledValue owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ObservableValue<DisplayedSlideDescription> source, DisplayedSlideDescription value) {
        // Recomputes from both properties, since a change to either can decide whether extraction
        // is possible.
        owner.updateValue();
    }
}
