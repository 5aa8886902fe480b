package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Makes a model a group, heading the models that follow it, or ungroups a group.
 */
class GroupResolver implements KeyedActionResolver<AnnotationModel> {
    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> model.setKind(AnnotationUtils.isGroup(model));
    }
}
