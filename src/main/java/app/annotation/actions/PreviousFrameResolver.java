package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Steps the annotation's frame range one frame earlier, not below 0; an unset bound (-1) stays. Only
 * while the displayed frame is not before the range, as FirstFrameCheck gates it.
 */
class PreviousFrameResolver implements KeyedActionResolver<AnnotationModel> {
    private final ObservableValue<Integer> displayedFrame;

    PreviousFrameResolver(ObservableValue<Integer> displayedFrame) {
        this.displayedFrame = displayedFrame;
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> {
            Annotation a = model.getAnnotation();
            Integer frame = displayedFrame.get();
            if (a == null || frame == null || frame < a.getFirstFrame()) return;
            model.setAnnotation(new Annotation(a.getId(), a.getShape(), earlier(a.getFirstFrame()), earlier(a.getLastFrame()),
                    a.getRelMagIdx(), a.isReadonly()));
        };
    }

    private static int earlier(int frame) {
        return frame < 0 ? frame : Math.max(0, frame - 1);
    }
}
