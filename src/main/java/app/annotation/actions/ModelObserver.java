package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelChangeEvent;
import com.aurora.mscope.commonviewer.common.model.event.ModelEvent;
import com.aurora.mscope.commonviewer.common.model.event.NewModelChangeEventType;

/**
 * Entry point for objects that deliver model change notifications to the
 * items they hold.
 * @param <O> The type of source value that observed by the handler
 */
public interface ModelObserver<O> {
	/**
	 * Construct and deliver the input model change events from the input source.
	 * @param source The source that emitted the value
	 * @param events The event types
	 */
	void emit(ModelSource source, NewModelChangeEventType... events);

	/**
	 * Delivers / broadcasts a new model change message to interested
	 * listeners.
	 * @param message the message to deliver
	 */
	void deliver(ModelChangeEvent message);

	/**
	 * Add an item that receives the delivered events.
	 * @param item added item
	 */
	void add(O item);

	/**
	 * Remove an item so that it no longer receives events.
	 * @param item removed item
	 */
	void remove(O item);

	/**
	 * Release any resources and dereference listeners managed by this
	 * model add class.
	 */
	void destroy();

	/**
	 * Marker for the listeners of a model.
	 */
	interface Listener<O> {
	}

	/**
	 * Delivers one change event to one listener.
	 */
	interface Dispatcher<L> {
		void dispatch(L listener, ModelChangeEvent event);
	}

	/**
	 * Delivers one model event to one listener.
	 */
	interface Notifier<L> {
		void notifyListener(L listener, ModelEvent event);
	}

	/**
	 * Handles an item's event by dispatch, which by default passes it to notifyListener, which
	 * does nothing; subclasses override one of the two.
	 */
	abstract class ObserverBase<L> extends app.annotation.actions.ObserverBase<L> implements Dispatcher<L>, Notifier<L> {
		@Override
		public void handle(L item, ModelChangeEvent event) {
			dispatch(item, event);
		}

		@Override
		public void dispatch(L listener, ModelChangeEvent event) {
			notifyListener(listener, event);
		}

		@Override
		public void notifyListener(L listener, ModelEvent event) {
		}
	}
}
