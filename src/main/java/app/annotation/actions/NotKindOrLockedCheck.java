/*
 * Session filter that is false only for a model that is both kind and locked. A model lacking
 * either flag passes.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

class NotKindOrLockedCheck extends AnnotationVisibilityFilter
{
   NotKindOrLockedCheck(AnnotationSession session) {
      super(session);
      updateVisibility();
   }

   @Override
   protected boolean matches(AnnotationModel model)
   {
      return !model.isKind() || !model.isLocked();
   }
}
