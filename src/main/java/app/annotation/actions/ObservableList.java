package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.commonviewer.common.model.event.BasicModelChangeEvent;
import com.aurora.mscope.commonviewer.common.model.event.ModelChangeEvent;
import com.aurora.mscope.commonviewer.common.model.event.NewModelChangeEventType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A basic producer/listener implementation. This ModelObserver simply
 * forwards the notifications it receives to its handler, once per item.
 * @param <O> The type that will be managed by this instance
 */
public class ObservableList<O> implements ModelObserver<O>, Destroyable  {
	/* The items that this instance listens to.  */
	protected final List<O> items = new LinkedList<>();
	/* The handler for all of the items received. */
	private final Handler<O> handler;
	/*  The source of items to handle. */
	private ModelSource<O> model;
	/* Synchronization lock (block) for all List access / operations. */
	protected final Object lock = new Object();

	/**
	 * Create an ObservableList instance
	 * @param model Model to observe
	 * @param handler Handler impacted by this model observer
	 */
	public ObservableList(ModelSource<O> model, Handler<O> handler) {
		super();
		this.model = model;
		this.handler = handler;
	}

	@Override
	public void emit(ModelSource source, NewModelChangeEventType... events) {
		deliver(new BasicModelChangeEvent(source, events));
	}

	@Override
	public void deliver(ModelChangeEvent event) {
		dispatch(event);
	}

	/**
	 * Hand the input event to the handler for every item in this list.
	 * @param event Event to deliver
	 */
	public void dispatch(ModelChangeEvent event) {
		List<O> active;
		synchronized(lock) {
			// A copy is taken under the lock and handled outside it. Handlers may add or remove
			// items without disturbing this pass, and items added meanwhile miss this event.
			active = new ArrayList<O>(items);
		}

		for (O item: active) {
			handler.handle(item, event);
		}
	}

	@Override
	public void add(O attribute) {
		// Attachment is read before the item is added. Only an attached model triggers an
		// immediate ADDED event.
		boolean attached = model != null && model.isAttached();
		synchronized(lock) {
			// Duplicates are kept, so an item added twice is handled twice per event.
			items.add(attribute);
		}

		if (attached) {
			// Only the new item receives ADDED; existing items are not notified.
			handler.handle(attribute, new BasicModelChangeEvent(model, NewModelChangeEventType.ADDED));
		}
	}

	@Override
	public void remove(O attribute) {
		synchronized(lock) {
			// List.remove drops only the first equal occurrence.
			items.remove(attribute);
		}
	}

	@Override
	public void destroy() {
		if (items != null) {
			synchronized(lock) {
				items.clear();
			}
		}

		// With model null, later add() calls skip the ADDED event.
		model = null;
	}
}
