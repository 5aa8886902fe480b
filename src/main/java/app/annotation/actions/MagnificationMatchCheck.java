/*
 * Session filter that matches when the annotation's relative magnification index equals the
 * current level's index. A listener re-runs updateVisibility on every magnification change and is
 * removed in destroy.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

class MagnificationMatchCheck extends AnnotationVisibilityFilter
{

   private final ObservableValue<Magnification> stateModel;


   MagnificationMatchCheck(AnnotationSession session, ObservableValue<Magnification> value) {
      super(session);
      stateModel = value;
      stateModel.addListener(stateListener);
      updateVisibility();
   }


   @Override
   public void destroy()
   {
      try
      {
         stateModel.removeListener(stateListener);
         stateListener = null;
      }
      finally
      {
         super.destroy();
      }
   }


   @Override
   protected boolean matches(AnnotationModel model)
   {
      // For example, relMagIdx 2 matches only while the current level's index is 2. A null
      // magnification throws here.
      return model.getAnnotation().getRelMagIdx() == stateModel.get().level().index();
   }


   private ValueListener<Magnification> stateListener = new ValueListener<Magnification>() {
      @Override
      public void onChanged(ObservableValue<Magnification> observable, Magnification previous)
      {
         updateVisibility();
      }
   };

}
