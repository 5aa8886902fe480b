package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Unlocks the model, the mirror of LockAction.
 */
class UnlockAction implements KeyedActionResolver<AnnotationModel> {
    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> model.setLocked(false);
    }
}
