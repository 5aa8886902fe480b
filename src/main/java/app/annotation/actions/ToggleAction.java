/*
 * Each run of the resolved action reads the model's hidden flag and sets the opposite, so two runs
 * bring back the first state.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

/**
 * Hides a shown model and shows a hidden one.
 */
class ToggleAction implements KeyedActionResolver<AnnotationModel> {
    ToggleAction(AnnotationModels models, ParameterLookup lookup) {
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> model.setHidden(!model.isHidden());
    }
}
