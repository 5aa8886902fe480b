package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Steps the annotation's frame range one frame later; an unset bound (-1) stays. Only while the
 * displayed frame is not past the range, as LastFrameCheck gates it.
 */
class NextFrameResolver implements KeyedActionResolver<AnnotationModel> {
    private final ObservableValue<Integer> displayedFrame;

    NextFrameResolver(ObservableValue<Integer> displayedFrame) {
        this.displayedFrame = displayedFrame;
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> {
            Annotation a = model.getAnnotation();
            Integer frame = displayedFrame.get();
            if (a == null || frame == null || (a.getLastFrame() >= 0 && frame > a.getLastFrame())) {
                return;
            }
            model.setAnnotation(new Annotation(a.getId(), a.getShape(), later(a.getFirstFrame()),
                    later(a.getLastFrame()), a.getRelMagIdx(), a.isReadonly()));
        };
    }

    private static int later(int frame) {
        return frame < 0 ? frame : frame + 1;
    }
}
