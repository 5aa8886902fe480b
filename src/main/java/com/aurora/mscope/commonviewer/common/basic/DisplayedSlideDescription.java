package com.aurora.mscope.commonviewer.common.basic;

import app.annotation.actions.Extraction;

/**
 * Describes the slide currently displayed: the extraction applied to it.
 */
public final class DisplayedSlideDescription {
    /** No slide displayed; its extraction is {@link Extraction#NONE}. */
    public static final DisplayedSlideDescription NONE = new DisplayedSlideDescription(Extraction.NONE);

    private final Extraction extraction;

    public DisplayedSlideDescription(Extraction extraction) {
        this.extraction = extraction;
    }

    public Extraction getExtraction() {
        return extraction;
    }
}
