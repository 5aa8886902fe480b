package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Tests on annotation models.
 */
final class ModelPredicates {
    private ModelPredicates() {
    }

    /**
     * True when single-annotation edits do not apply: the model holds no annotation or is a group.
     */
    static boolean test(AnnotationModel model) {
        return model.getAnnotation() == null || AnnotationUtils.isGroup(model);
    }
}
