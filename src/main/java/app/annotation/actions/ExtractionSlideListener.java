package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;

/**
 * The {@link ValueListener} implementation for responding to slide
 * description property changes.
 * 
 */
class ExtractionSlideListener implements ValueListener<DisplayedSlideDescription> {
    final ExtractionOverlay owner;

    /**
     * Creates a new {@link ExtractionSlideListener} with the specified owner.
     * 
     * @param owner the extraction overlay to update
     */
    ExtractionSlideListener(ExtractionOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ObservableValue<DisplayedSlideDescription> source,
            DisplayedSlideDescription value) {
        // Repaints on any slide description change. render re-reads the extraction, so the value
        // argument is not used.
        owner.requestRepaint();
    }
}
