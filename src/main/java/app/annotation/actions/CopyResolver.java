package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;

/**
 * Copies the selected annotation into the clipboard that paste reads.
 */
class CopyResolver extends AnnotationCopyResolver {
    CopyResolver(ValueHolder<Annotation> clipboard) {
        super(clipboard);
    }
}
