/*
 * Base for the frame filters. It re-runs updateVisibility on each change of the observed frame,
 * and subclasses compare the annotation's frame range with currentFrame.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;

abstract class FrameActionBase extends AnnotationVisibilityFilter
{

   private final ObservableValue<Integer> frameModel;


   FrameActionBase(AnnotationSession session, ObservableValue<Integer> frameModel)
   {
      super(session);
      this.frameModel = frameModel;
      // Field initializers have already run before this body, so a non-null listener is
      // registered. destroy removes that same instance.
      frameModel.addListener(frameListener);
      updateVisibility();
   }


   @Override
   public void destroy()
   {

      try
      {
         /* Remove listener */
         frameModel.removeListener(frameListener);
         frameListener = null;
      }
      finally
      {
         super.destroy();
      }

   }


   public int currentFrame()
   {
      // Unboxes the current value, so a null frame throws here.
      return frameModel.get();
   }


   private ValueListener<Integer> frameListener = new ValueListener<Integer>()
   {
      @Override
      public void onChanged(ObservableValue<Integer> observable, Integer value)
      {
         updateVisibility();
      }
   };

}
