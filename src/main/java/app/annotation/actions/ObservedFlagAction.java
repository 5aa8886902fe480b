/*
 * Condition that caches whether annotationModels has models. It acts as an Observer registered at
 * construction and removed in destroy, and calls changed only when the cached flag flips.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

import java.util.Observable;
import java.util.Observer;

class ObservedFlagAction extends ViewerCondition implements Observer
{

   private final AnnotationModels model;
   /**
    * volatile, so a value written in update is seen by matches on any thread.
    */
   private volatile boolean observedFlag;

   ObservedFlagAction(AnnotationModels model)
   {
      this.model = model;
      model.addObserver(this);
      // Read after registering, so a change that arrives in between still leaves the current
      // value.
      this.observedFlag = model.hasModels();
   }

   @Override
   public void destroy()
   {
      try
      {
         model.deleteObserver(this);
      }
      finally
      {
         super.destroy();
      }
   }

   @Override
   protected boolean matches(ActionKey key, String context)
   {
      // Blocks while there are no models: exporting needs at least one.
      return !this.observedFlag;
   }

   @Override
   public void update(Observable o, Object arg)
   {
      boolean flag = model.hasModels();
      // Repeated notifications that leave hasModels unchanged raise no event.
      if (observedFlag != flag)
      {
         observedFlag = flag;
         changed();
      }
   }

}
