/*
 * Session filter that passes each model to ModelPredicates.test. The constructor runs
 * updateVisibility once.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

class ModelPredicateCheck extends AnnotationVisibilityFilter
{

   ModelPredicateCheck(AnnotationSession session)
   {
      super(session);
      updateVisibility();
   }

   @Override
   protected boolean matches(AnnotationModel model)
   {
      return ModelPredicates.test(model);
   }

}
