package com.aurora.mscope.viewer.component.annotations.model;

import app.annotation.actions.MediaSource;

import java.util.List;

/**
 * The ordered annotation models of one media source; iteration runs in store order over a snapshot.
 */
public interface AnnotationStore extends Iterable<AnnotationModel> {
    MediaSource getSource();

    /** Replaces the content and its order. */
    void setAnnotations(List<AnnotationModel> models);

    /** @return the store's own model for the given one (the same model or one of the same annotation), or null */
    AnnotationModel lookup(AnnotationModel model);
}
