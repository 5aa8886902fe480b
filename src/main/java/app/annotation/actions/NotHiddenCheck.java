/*
 * Session filter that is true for any model that is not hidden. The initial visibility is computed
 * in the constructor.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

class NotHiddenCheck extends AnnotationVisibilityFilter
{
   NotHiddenCheck(AnnotationSession session) {
      super(session);
      updateVisibility();
   }

   @Override
   protected boolean matches(AnnotationModel model)
   {
      return !model.isHidden();
   }
}
