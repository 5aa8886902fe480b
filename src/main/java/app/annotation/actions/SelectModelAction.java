/*
 * Resolves to a step that switches the given model into editing when executed; the id is not used.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Puts the model into shape-edit mode.
 */
class SelectModelAction implements KeyedActionResolver<AnnotationModel> {
    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> model.setEditing(true);
    }
}
