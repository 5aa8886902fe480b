package com.aurora.mscope.viewer.component.annotations.model;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.common.media.annotation.AnnotationShape;

/**
 * Marker values of the annotation selection.
 */
public final class AnnotationSelectionState {
    /** Stands for "the selected annotation" where an annotation value is expected; it has no real id. */
    public static final Annotation SELECTED = new Annotation(-1, new AnnotationShape(0), -1, -1, -1, true);

    private AnnotationSelectionState() {
    }
}
