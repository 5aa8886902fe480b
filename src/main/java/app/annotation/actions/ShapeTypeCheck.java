/*
 * Session filter that is false for shape codes 2, 3 and 6 and true for all others, 9 included. The
 * initial visibility is set in the constructor.
 */
package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

class ShapeTypeCheck extends AnnotationVisibilityFilter
{

   ShapeTypeCheck(AnnotationSession session)
   {
      super(session);
      updateVisibility();
   }

   @Override
   protected boolean matches(AnnotationModel model)
   {
      /* Shape type codes that are excluded */
      switch (model.getAnnotation().getShape().getShapeType())
      {
         case 2:
         case 3:
         case 6:
            return false;
         default:
            return true;
      }
   }

}
