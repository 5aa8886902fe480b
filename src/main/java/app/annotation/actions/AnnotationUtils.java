package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the order and the groups of an annotation store. A group is a group model (one that is not
 * kind, i.e. not a placed annotation) followed by the models up to the next group model.
 */
final class AnnotationUtils {
    private AnnotationUtils() {
    }

    /**
     * @return the ids of the store's annotations in store order
     */
    static Iterable<Integer> getOrder(AnnotationStore store) {
        List<Integer> ids = new ArrayList<>();
        for (AnnotationModel model : store) {
            if (model.getAnnotation() != null) {
                ids.add(model.getAnnotation().getId());
            }
        }
        return ids;
    }

    static boolean isGroup(AnnotationModel model) {
        return !model.isKind();
    }

    /**
     * @return a new mutable list holding every model once: each group starts with its group model,
     *         and a model before the first group is a group of its own
     */
    static List<List<AnnotationModel>> getGroups(AnnotationStore store) {
        List<List<AnnotationModel>> groups = new ArrayList<>();
        List<AnnotationModel> group = null;
        for (AnnotationModel model : store) {
            if (group == null || isGroup(model) || !isGroup(group.get(0))) {
                group = new ArrayList<>();
                groups.add(group);
            }
            group.add(model);
        }
        return groups;
    }

    /**
     * @return the model's display name: its type label and id
     */
    static String label(AnnotationModel model) {
        Annotation annotation = model.getAnnotation();
        if (annotation == null) {
            return "";
        }
        Object key = new AnnotationTypeLabelFormatter().format(annotation.getShape().getShapeType());
        return Labels.format((String) key) + " " + annotation.getId();
    }
}
