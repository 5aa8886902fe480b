package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.commonviewer.common.actionng.ActionKey;

/**
 * Re-evaluated on every change of the clipboard value it listens to. The listener is registered in
 * the constructor and removed in destroy.
 */
class SelectionListenerAction extends ViewerCondition implements ValueListener<Annotation>
{

   private final ObservableValue<Annotation> clipboard;


   SelectionListenerAction(ObservableValue<Annotation> clipboard)
   {
      this.clipboard = clipboard;
      clipboard.addListener(this);
   }


   @Override
   public void destroy()
   {
      try
      {
         clipboard.removeListener(this);
      }
      finally
      {
         super.destroy();
      }
   }


   @Override
   protected boolean matches(ActionKey key, String context)
   {
      // Blocks while the clipboard holds no annotation.
      return clipboard.get() == null;
   }


   @Override
   public void onChanged(ObservableValue<Annotation> observable, Annotation value)
   {
      // Fires on every change, including a change to the same value. No comparison with the
      // previous value is made.
      changed();
   }


}
