/*
 * Resolves a model into an action that, when executed, stores in that model the annotation the
 * getter currently holds.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

class AnnotationTaskFactory implements KeyedActionResolver<AnnotationModel>
{

   private final ValueGetter<Annotation> annotations;


   AnnotationTaskFactory(ValueGetter<Annotation> annotations)
   {
      this.annotations = annotations;
   }


   @Override
   public ExecutableAction resolve(AnnotationModel model, String id)
   {
      return new ExecutableAction()
      {
         @Override
         public void execute() throws Exception
         {
            // The getter is read when the action executes, not when it is resolved. The id
            // argument is ignored.
            model.setAnnotation(annotations.get());
         }
      };
   }


}
