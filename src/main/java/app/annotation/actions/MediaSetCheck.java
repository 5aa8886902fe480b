/*
 * Condition over an observable media set. It registers itself as a listener on construction,
 * unregisters in destroy, and reports every notification through changed.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.MediaSetModel;
import com.aurora.mscope.commonviewer.common.actionng.ActionKey;

/**
 * Matches while the current media set is empty. It is re-checked on each change.
 */
class MediaSetCheck extends ViewerCondition implements ValueListener<MediaSetModel>
{

   private final ObservableValue<MediaSetModel> mediaSet;

   MediaSetCheck(ObservableValue<MediaSetModel> mediaSet) {
      this.mediaSet = mediaSet;
      mediaSet.addListener(this);
   }

   @Override
   public void destroy()
   {
      try
      {
         mediaSet.removeListener(this);
      }
      finally
      {
         super.destroy();
      }
   }

   @Override
   protected boolean matches(ActionKey key, String context)
   {
      // Dereferences the current value, so the observable must not hold null.
      return mediaSet.get().isEmpty();
   }

   @Override
   public void onChanged(ObservableValue<MediaSetModel> observable, MediaSetModel previous)
   {
      changed();
   }

}
