/*
 * Bridge bound to each stored item. Any change, whatever the item or the change, fires the owner's
 * listeners with the owner itself as the argument.
 */
package app.annotation.actions;

class ObservableIterableParamValueListener implements BiListener<SetKind, PropertyMatcher>
{
   final ObservableIterableParam owner;

   ObservableIterableParamValueListener(ObservableIterableParam observableIterableParam)
   {
      owner = observableIterableParam;
   }

   public void accept(SetKind item, PropertyMatcher change)
   {
      owner.listeners.fire(owner);
   }
}
