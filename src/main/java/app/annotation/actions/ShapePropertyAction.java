/*
 * Resolves to a step that appends a new annotation of a fixed shape type to the models. The
 * annotation covers only the current frame, at the current magnification index, and is not
 * read-only. Afterwards the step sets the drawing flag in the annotation state.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.common.media.annotation.AnnotationShape;
import com.aurora.mscope.common.mediaset.MediaSetModel;
import com.aurora.mscope.common.util.Lists;
import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStateParameter;

import java.util.List;

/**
 * Starts a new annotation of one shape type on the displayed frame at the current magnification, and
 * sets the drawing flag, which blocks the other shape actions. Nothing happens while updates are
 * off or the media set is empty.
 */
class ShapePropertyAction implements ActionResolver {
    private final int shapeType;
    private final AnnotationModels models;
    private final ObservableValue<MediaSetModel> mediaSet;
    private final ObservableValue<Magnification> magnification;
    private final ObservableValue<Integer> frame;
    private final StateValues<AnnotationStateParameter> state;
    private final boolean updateEnabled;

    ShapePropertyAction(int shapeType, AnnotationModels models, ValueGetter<Annotation> selected,
            ObservableValue<MediaSetModel> mediaSet, ValueGetter<DisplayedSlideDescription> slide,
            ObservableValue<Magnification> magnification, ObservableValue<Integer> frame,
            StateValues<AnnotationStateParameter> state, boolean updateEnabled, boolean saveEnabled, ParameterLookup lookup) {
        this.shapeType = shapeType;
        this.models = models;
        this.mediaSet = mediaSet;
        this.magnification = magnification;
        this.frame = frame;
        this.state = state;
        this.updateEnabled = updateEnabled;
    }

    @Override
    public ExecutableAction resolve(String id) {
        return () -> {
            // updateEnabled is fixed at construction, so a disabled action never changes anything.
            // An empty media set also returns before any model or state change.
            if (!updateEnabled || mediaSet.get().isEmpty()) return;
            // The same frame is passed as first and last frame, so the annotation spans one frame:
            // frame 7 gives 7 to 7.
            int f = frame.get();
            // The new model goes at the end of the list, and setAnnotations receives the whole
            // list in one call.
            List<AnnotationModel> list = Lists.toList(models);
            list.add(new AnnotationModel(new Annotation(new AnnotationShape(shapeType), f, f,
                    magnification.get().level().index(), false)));
            models.setAnnotations(list);
            // Drawing is set only after the models are replaced, so when the flag changes the new
            // annotation is already among the models.
            state.apply(u -> u.set(AnnotationStateParameter.DRAWING, true));
        };
    }
}
