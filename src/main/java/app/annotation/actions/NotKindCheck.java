/*
 * Session filter that is true for any model whose isKind is false. It computes its initial
 * visibility at construction.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

class NotKindCheck extends AnnotationVisibilityFilter
{
   NotKindCheck(AnnotationSession session) {
      super(session);
      updateVisibility();
   }

   @Override
   protected boolean matches(AnnotationModel model)
   {
      return !model.isKind();
   }
}
