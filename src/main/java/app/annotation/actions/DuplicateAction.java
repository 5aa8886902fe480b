package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationStore;

/**
 * Duplicates the selected annotation in its store.
 */
class DuplicateAction extends DuplicateResolver {
    DuplicateAction(AnnotationStore store) {
        super(store);
    }
}
