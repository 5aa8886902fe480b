package com.aurora.mscope.viewer.component.annotations.model;

import com.aurora.mscope.common.media.annotation.Annotation;

/**
 * The view model of one annotation: the annotation and its display state. A change is reported to the
 * store that holds the model.
 */
public class AnnotationModel {
    private volatile Annotation annotation;
    private volatile boolean hidden;
    private volatile boolean kind = true;
    private volatile boolean locked;
    private volatile boolean editing;
    private volatile int textPosition;
    volatile AnnotationModels store;

    public AnnotationModel(Annotation annotation) {
        this.annotation = annotation;
    }

    /** @return the annotation, or null when it was cleared */
    public Annotation getAnnotation() {
        return annotation;
    }

    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
        changed();
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        changed();
    }

    /**
     * @return true (the default) if the model is a placed annotation, false if it heads a group of the
     *         models that follow it; the single-annotation edits apply to placed annotations only
     */
    public boolean isKind() {
        return kind;
    }

    public void setKind(boolean kind) {
        this.kind = kind;
        changed();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        changed();
    }

    /** @return true while the model's shape is being edited */
    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        changed();
    }

    /** @return the store that holds the model, or null */
    public AnnotationModels getStore() {
        return store;
    }

    /**
     * Takes the model out of the store that holds it, if any.
     */
    public void remove() {
        AnnotationModels s = store;
        if (s != null)
            s.remove(this);
    }

    /** @return the persistence value of the label's text position */
    public int getTextPosition() {
        return textPosition;
    }

    public void setTextPosition(int textPosition) {
        this.textPosition = textPosition;
        changed();
    }

    private void changed() {
        AnnotationModels s = store;
        if (s != null)
            s.fireChanged();
    }

    @Override
    public String toString() {
        return "AnnotationModel(" + annotation + ")";
    }
}
