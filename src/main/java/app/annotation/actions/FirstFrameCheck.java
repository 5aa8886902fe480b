package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Used by ao. It re-filters through the base listener each time the frame changes.
 */
class FirstFrameCheck extends FrameActionBase
{

   FirstFrameCheck(AnnotationSession session, ObservableValue<Integer> frameValue)
   {
      super(session, frameValue);
   }


   @Override
   protected boolean matches(AnnotationModel model)
   {
      // For example, with first = 3 it matches at frame 2 but not at frame 3. With first = -1 it
      // never matches.
      int first = model.getAnnotation().getFirstFrame();
      /* Only matches if first frame is set (non-negative) and current frame is before that first frame */
      return first >= 0 && currentFrame() < first;
   }


}
