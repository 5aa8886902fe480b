package com.aurora.mscope.viewer.component.annotations.model;

import com.aurora.mscope.common.media.annotation.Annotation;

/**
 * An annotation model that records whether the user moved it in the annotation order.
 */
public class OrderedAnnotationModel extends AnnotationModel {
    private volatile boolean reordered;

    public OrderedAnnotationModel(Annotation annotation) {
        super(annotation);
    }

    public boolean isReordered() {
        return reordered;
    }

    public void setReordered(boolean reordered) {
        this.reordered = reordered;
    }
}
