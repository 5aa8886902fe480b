/*
 * The resolved action reads the model's annotation only when it runs, and leaves alone anything
 * other than a counting poly-point shape with at least two points. Each point after the first
 * becomes a new one-point annotation with the same frame range, magnification index and read-only
 * flag. These are inserted after the model in a list copied from the store. The model then gets
 * only the first point under its own id, and the whole list is written back to the store.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.common.media.annotation.PolyPointShape;
import com.aurora.mscope.common.util.Lists;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Breaks a counting shape of several marks into one annotation per mark: the model keeps the first
 * mark, and models for the others follow it in the store.
 */
class SplitResolver implements KeyedActionResolver<AnnotationModel> {
    private static final int COUNTING = 13;
    private final AnnotationStore store;

    SplitResolver(AnnotationStore store) {
        this.store = store;
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> {
            Annotation a = model.getAnnotation();
            if (a == null || !(a.getShape() instanceof PolyPointShape) || a.getShape().getShapeType() != COUNTING) return;
            List<IntPoint> points = ((PolyPointShape) a.getShape()).getPoints();
            if (points.size() < 2) return;
            List<AnnotationModel> parts = new ArrayList<>();
            for (IntPoint p : points.subList(1, points.size()))
                parts.add(new AnnotationModel(new Annotation(mark(p), a.getFirstFrame(), a.getLastFrame(), a.getRelMagIdx(), a.isReadonly())));
            List<AnnotationModel> models = Lists.toList(store);
            int index = models.indexOf(store.lookup(model));
            // A model the store cannot find gets its parts appended at the end; for a model at
            // index 2 the parts start at index 3.
            models.addAll(index < 0 ? models.size() : index + 1, parts);
            model.setAnnotation(new Annotation(a.getId(), mark(points.get(0)), a.getFirstFrame(), a.getLastFrame(),
                    a.getRelMagIdx(), a.isReadonly()));
            store.setAnnotations(models);
        };
    }

    private static PolyPointShape mark(IntPoint point) {
        return new PolyPointShape(COUNTING, List.of(point));
    }
}
