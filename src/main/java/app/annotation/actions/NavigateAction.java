package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.commonviewer.common.actionng.ValueSource;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

/**
 * Navigates to an annotation: a displayed frame held in a ValueHolder moves to the annotation's
 * first frame, the media stack is refreshed, then the viewer action centres the view.
 */
class NavigateAction implements KeyedActionResolver<AnnotationModel> {
    private final SimpleAction viewer;
    private final ValueSource<?> mediaStack;
    private final ObservableValue<Integer> frame;

    NavigateAction(AnnotationModels models, SimpleAction viewer, ValueSource<?> mediaStack,
            ObservableValue<Integer> frame, boolean saveEnabled, ParameterLookup lookup) {
        this.viewer = viewer;
        this.mediaStack = mediaStack;
        this.frame = frame;
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> {
            Annotation a = model.getAnnotation();
            if (a != null && a.getFirstFrame() >= 0 && frame instanceof ValueHolder) {
                ((ValueHolder<Integer>) frame).set(a.getFirstFrame());
            }
            mediaStack.refresh();
            viewer.execute(id);
        };
    }
}
