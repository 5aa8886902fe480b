/*
 * Builds a step that, when run, puts the model's current annotation into the clipboard holder; the
 * annotation is read at run time, not when resolve is called.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Copies a model's annotation into the clipboard.
 */
class AnnotationCopyResolver implements KeyedActionResolver<AnnotationModel> {
    private final ValueHolder<Annotation> clipboard;

    AnnotationCopyResolver(ValueHolder<Annotation> clipboard) {
        this.clipboard = clipboard;
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> clipboard.set(model.getAnnotation());
    }
}
