package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Used by an together with the frame listener inherited from its base.
 */
class LastFrameCheck extends FrameActionBase
{

   LastFrameCheck(AnnotationSession session, ObservableValue<Integer> frameValue)
   {
      super(session, frameValue);
   }


   @Override
   protected boolean matches(AnnotationModel model)
   {
      // For example, with last = 5 it matches at frame 6 but not at frame 5. With last = -1 it
      // never matches.
      int last = model.getAnnotation().getLastFrame();
      /* Only matches if last frame is set (non-negative) and current frame is past that last frame */
      return last >= 0 && currentFrame() > last;
   }


}
