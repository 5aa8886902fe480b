/*
 * Condition over the whole model collection. It is true when any model is locked and its
 * annotation is not read-only, and it is re-asked through changed on every Observer notification.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

import java.util.Observable;
import java.util.Observer;

class ReadOnlyModelsCheck extends ViewerCondition
   implements Observer
{

   private final AnnotationModels models;

   ReadOnlyModelsCheck(AnnotationModels models)
   {
      this.models = models;
      models.addObserver(this);
   }

   @Override
   public void destroy()
   {
      try
      {
         models.deleteObserver(this);
      }
      finally
      {
         super.destroy();
      }
   }

   /**
    * Delegates to the collection. matches does not call it.
    */
   public boolean hasAnnotations()
   {
      return this.models.hasAnnotations();
   }

   @Override
   protected boolean matches(ActionKey key, String context)
   {
      // Returns true (blocks) at the first model that is locked but not read-only. An empty set of
      // models gives false.
      for (AnnotationModel model : models)
      {
         if (model.isLocked() &&
            !model.getAnnotation().isReadonly())
         {
            return true;
         }
      }
      return false;
   }


   @Override
   public void update(Observable o, Object arg)
   {
      // Every notification calls changed with no comparison to the previous result, unlike
      // ObservedFlagAction.
      changed();
   }

}
