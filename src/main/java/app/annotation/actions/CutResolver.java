/*
 * Cut for annotations: reuses the copy action, then deletes the model.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Copies the selected annotation into the clipboard, then deletes its model.
 */
class CutResolver extends AnnotationCopyResolver {
    CutResolver(ValueHolder<Annotation> clipboard) {
        super(clipboard);
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        ExecutableAction copy = super.resolve(model, id);
        // Copy runs first so the clipboard holds the annotation before its model goes; if the copy
        // throws, nothing is removed.
        return () -> {
            copy.execute();
            model.remove();
        };
    }
}
