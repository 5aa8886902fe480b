package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelChangeEvent;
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

}
