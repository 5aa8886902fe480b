/*
 * Builds a paste step for an annotation model.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Puts the clipboard's annotation into the model; an empty clipboard changes nothing.
 */
class PasteResolver implements KeyedActionResolver<AnnotationModel> {
    private final ValueGetter<Annotation> clipboard;

    PasteResolver(ValueGetter<Annotation> clipboard) {
        this.clipboard = clipboard;
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        // The id is ignored. The clipboard is read each time the step runs, not when it is
        // resolved, so running it twice sets the same annotation again.
        return () -> {
            Annotation annotation = clipboard.get();
            if (annotation != null) model.setAnnotation(annotation);
        };
    }
}
