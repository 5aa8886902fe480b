package app.annotation.actions;

import com.aurora.mscope.media.comm.client.service.annotation.AnnotationConstants;
import com.aurora.mscope.commonviewer.common.actionng.ActionKey;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationStateParameter;

/**
 * One instance per allowed action, each watching the allowed actions of the state store.
 */
class AllowedActionCheck extends EnumCondition<AnnotationStateParameter>
{

   /**
    * The single entry looked for in the allowed actions. This is READ, CREATE_UPDATE_DELETE or
    * REORDER, as supplied in create.
    */
   private final AnnotationConstants.AllowedAction allowedAction;

   AllowedActionCheck(AnnotationConstants.AllowedAction allowedAction, StateStore<AnnotationStateParameter> values)
   {
      super(values, AnnotationStateParameter.ALLOWED_ACTIONS);
      this.allowedAction = allowedAction;
   }

   @Override
   protected boolean matches(ActionKey key, String context)
   {
      /* If the model contains this value (allowedActions), the values should not match! */
      return !model.hasValue(AnnotationStateParameter.ALLOWED_ACTIONS, allowedAction);
   }

}
