package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Deletes a model: takes it out of its store.
 */
class ClearAction implements KeyedActionResolver<AnnotationModel> {
    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return model::remove;
    }
}
