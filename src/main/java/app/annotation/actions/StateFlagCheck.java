package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStateParameter;

/**
 * Watches the drawing state parameter and matches when it is true. It feeds hasStateFlag.
 */
class StateFlagCheck extends EnumCondition<AnnotationStateParameter>
{


   StateFlagCheck(StateStore<AnnotationStateParameter> values)
   {
      super(values, AnnotationStateParameter.DRAWING);
   }


   @Override
   protected boolean matches(ActionKey key, String context)
   {
      // The stored value is unboxed, so the drawing flag must hold a non-null Boolean.
      return model.get(AnnotationStateParameter.DRAWING);
   }


}
