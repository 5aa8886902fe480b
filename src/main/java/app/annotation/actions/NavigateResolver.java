package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ValueSource;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

/**
 * Navigates to an annotation exactly as NavigateAction does, which ignores the save flag.
 */
class NavigateResolver extends NavigateAction {
    NavigateResolver(AnnotationModels models, SimpleAction viewer, ValueSource<?> mediaStack,
            ObservableValue<Integer> frame, ParameterLookup lookup) {
        super(models, viewer, mediaStack, frame, false, lookup);
    }
}
