/*
 * Session filter that is true for a model whose annotation is read-only. The constructor computes
 * the initial state.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

class ReadOnlyCheck extends AnnotationVisibilityFilter
{
   ReadOnlyCheck(AnnotationSession session) {
      super(session);
      updateVisibility();
   }

   @Override
   protected boolean matches(AnnotationModel model)
   {
      return model.getAnnotation().isReadonly();
   }
}
