package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.Action;
import com.aurora.mscope.commonviewer.common.actionng.SimpleAction;
import com.aurora.mscope.commonviewer.common.actionng.SimpleActionKey;
import com.aurora.mscope.commonviewer.common.actionng.ValuedAction;
import com.aurora.mscope.commonviewer.common.actionng.ValuedActionKey;

/**
 * ActionHolderMap keeps an ActionHolder per key and forwards action calls to it.
 * @param <C> The type class of the ActionHolder
 */
public class ActionHolderMap<C> extends ObjectPool<C, ActionHolder> implements ActionDispatcher<C>, PoolView<C> {
	public ActionHolderMap(C defaultKey) {
		// Every pool entry starts as a fresh ActionHolder. The default key's holder, which the pool
		// makes first, is the parent that every other holder falls back to.
		super(defaultKey, new ObjectFactory<C, ActionHolder>() {
			private ActionHolder root;

			@Override
			public ActionHolder create(C key) {
				ActionHolder holder = new ActionHolder();
				if (root == null) {
					root = holder;
				} else {
					holder.setParent(root);
				}
				return holder;
			}
		});
	}

	@Override
	public SimpleAction getAction(SimpleActionKey actionKey, C key) {
		return get(key).getAction(actionKey);
	}

	@Override
	public <T> ValuedAction<T> getValuedAction(ValuedActionKey<T> actionKey, C key) {
		return get(key).getValuedAction(actionKey);
	}

	@Override
	public void setAction(SimpleAction action, C key) {
		get(key).setAction(action);
	}

	@Override
	public <T> void setValuedAction(ValuedAction<T> action, C key) {
		get(key).setValuedAction(action);
	}

	@Override
	public void dispatch(Action action, C key) {
		ActionHolder holder = get(key);
		// Only dispatch checks for a null holder; the getters and setters call get(key) directly.
		if (holder != null) {
			holder.dispatch(action);
		}
	}

	@Override
	protected void release(ActionHolder item) {
		// Holders released by the pool are destroyed so they drop their actions and listeners.
		item.destroy();
	}
}
