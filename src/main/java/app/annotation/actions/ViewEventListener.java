/*
 * Model event listener with a shared notifier, OBSERVER, that delivers each event by calling the
 * listener's fire method.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelEvent;

public interface ViewEventListener
{
	void fire(ModelEvent event);

	ModelObserver.Notifier<ViewEventListener> OBSERVER =
	new ModelObserver.ObserverBase<ViewEventListener>()
	{
		@Override
		public void notifyListener(ViewEventListener observer, ModelEvent event)
		{
			observer.fire(event);
		}
	};
}
