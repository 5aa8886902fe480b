package com.aurora.mscope.viewer.component.annotations;

import app.annotation.actions.ModelListener;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * The currently selected annotation; listeners hear {@code changed(selection, previous)} on each change.
 */
public interface AnnotationSelection {
    /** @return the selected model, or null */
    AnnotationModel getCurrent();

    void addListener(ModelListener<AnnotationSelection, AnnotationModel> listener);

    void removeListener(ModelListener<AnnotationSelection, AnnotationModel> listener);
}
