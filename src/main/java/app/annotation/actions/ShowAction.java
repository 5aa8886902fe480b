/*
 * Wraps a NavigateAction built from the same arguments. Each resolved step first clears the
 * model's hidden flag and then runs the navigation step.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ValueSource;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

/**
 * Unhides the model, then navigates to it as NavigateAction does.
 */
class ShowAction implements KeyedActionResolver<AnnotationModel> {
    private final NavigateAction navigate;

    ShowAction(AnnotationModels models, SimpleAction viewerAction, ValueSource<?> mediaStack, ObservableValue<Integer> frame,
            boolean saveEnabled, ParameterLookup lookup) {
        this.navigate = new NavigateAction(models, viewerAction, mediaStack, frame, saveEnabled, lookup);
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        // The navigation step is resolved once, when resolve is called, and reused on every
        // execution. Unhiding always comes before navigation.
        ExecutableAction navigation = navigate.resolve(model, id);
        return () -> {
            model.setHidden(false);
            navigation.execute();
        };
    }
}
