/*
 * Resolves the selected annotation model into a step that rewrites its relative magnification to
 * the current level. The selection and the conditions go to ObservedAction.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Gives the selected annotation the current magnification level, while a slide is displayed.
 */
public class MagnificationAction<A extends Enum<A>> extends ObservedAction<AnnotationModel, A> {
    public MagnificationAction(ActionIdentifier<A> id, ObservableValue<Magnification> magnification,
            ValueGetter<DisplayedSlideDescription> slide, ObservableValue<AnnotationModel> selection,
            Condition... conditions) {
        // The model is null when nothing is selected. Then, or when the model has no annotation or
        // no slide is shown, the step does nothing.
        super(id, (model, ctx) -> () -> {
            Annotation a = model != null ? model.getAnnotation() : null;
            if (a != null && slide.get() != DisplayedSlideDescription.NONE) {
                // Builds a new annotation that keeps the id, shape, frames and read-only flag. The
                // level index is read when the step runs, not when it is resolved.
                model.setAnnotation(new Annotation(a.getId(), a.getShape(), a.getFirstFrame(), a.getLastFrame(),
                        magnification.get().level().index(), a.isReadonly()));
            }
        }, selection, conditions);
    }
}
