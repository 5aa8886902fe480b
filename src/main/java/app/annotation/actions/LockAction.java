/*
 * Resolves to a step that sets the given model locked at the moment the step runs.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Locks the model.
 */
class LockAction implements KeyedActionResolver<AnnotationModel> {
    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> model.setLocked(true);
    }
}
