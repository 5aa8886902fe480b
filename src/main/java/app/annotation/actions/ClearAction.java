package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Clears the annotation of a model.
 */
class ClearAction implements KeyedActionResolver<AnnotationModel> {
    @Override
    public Action2 resolve(AnnotationModel model, String id) {
        return () -> model.setAnnotation(null);
    }
}
