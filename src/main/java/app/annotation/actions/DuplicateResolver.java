/*
 * Resolves a duplicate step for one model; the step reads the annotation when it runs and rebuilds
 * the store's list with the copy inserted.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.common.util.Lists;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStore;

import java.util.List;

/**
 * Adds a copy of a model's annotation, with a new id, to the store right after the model.
 */
class DuplicateResolver implements KeyedActionResolver<AnnotationModel> {
    private final AnnotationStore store;

    DuplicateResolver(AnnotationStore store) {
        this.store = store;
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> {
            Annotation a = model.getAnnotation();
            // A model without an annotation yields no copy.
            if (a != null) {
                List<AnnotationModel> models = Lists.toList(store);
                int index = models.indexOf(store.lookup(model));
                // A model the store cannot find gets its copy appended; e.g. for [A, B, C],
                // duplicating B gives index 1 and the copy lands at 2.
                models.add(index < 0 ? models.size() : index + 1, new AnnotationModel(new Annotation(a.getShape(),
                        a.getFirstFrame(), a.getLastFrame(), a.getRelMagIdx(), a.isReadonly())));
                store.setAnnotations(models);
            }
        };
    }
}
