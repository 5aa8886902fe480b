/*
 * Each run walks the models in store order and skips hidden ones. For each visible model it builds
 * a snapshot of the model with the current media, location, angle and slide. A snapshot equal to
 * the one saved last ends the run. Otherwise the viewer hook is asked, and the first model it
 * returns TRUE for has its snapshot saved before the run ends.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.commonviewer.common.actionng.ValueSource;
import com.aurora.mscope.commonviewer.common.basic.DisplayedSlideDescription;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

import java.util.Arrays;
import java.util.List;

/**
 * Centres the view on the first visible model, in store order, that the viewer hook takes, unless
 * media, location, angle and slide still show that model as after the last centring.
 */
class ViewerAction implements ActionResolver {
    private final AnnotationModels models;
    private final ValueGetter<DisplayedSlideDescription> slide;
    private final ValueSource<MediaSource> media;
    private final ValueSource<RelativeLocation> location;
    private final ValueSource<Double> angle;
    private final ModelFunction<AnnotationModel, Boolean> viewer;
    /**
     * This is null until the first centring, so the first run never matches it; volatile lets a
     * run on another thread see the saved snapshot.
     */
    private volatile List<Object> shown;

    ViewerAction(AnnotationModels models, ValueGetter<DisplayedSlideDescription> slide, ValueSource<MediaSource> media,
            ValueSource<RelativeLocation> location, ValueSource<Double> angle, ModelFunction<AnnotationModel, Boolean> viewer) {
        this.models = models;
        this.slide = slide;
        this.media = media;
        this.location = location;
        this.angle = angle;
        this.viewer = viewer;
    }

    @Override
    public ExecutableAction resolve(String id) {
        return () -> {
            for (AnnotationModel model : models) {
                if (model.isHidden()) continue;
                if (view(model).equals(shown)) return;
                // A null or FALSE from the hook moves on to the next visible model.
                if (Boolean.TRUE.equals(viewer.apply(model))) {
                    shown = view(model);
                    return;
                }
            }
        };
    }

    private List<Object> view(AnnotationModel model) {
        // List equality compares element by element, so the model and all four current values must
        // equal the saved ones.
        return Arrays.asList(model, media.getValue(), location.getValue(), angle.getValue(), slide.get());
    }
}
