/*
 * Keeps one forwarding entry per action key, created on first request and reused after that. Each
 * entry looks up its real action from the current ActionSet delegate on every call, and uses NO_OP
 * when the delegate is null, as it is after destroy. The registry also listens to its delegate. A
 * pushed action first notifies the listeners of the entry for that key and then the registry's own
 * listeners. A delegate swap notifies the listeners of every entry and then the registry's own.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.BaseAction;
import com.aurora.mscope.commonviewer.common.actionng.BaseActionKey;
import com.aurora.mscope.commonviewer.common.actionng.NamedAction;
import com.aurora.mscope.commonviewer.common.actionng.NamedActionKey;
import com.aurora.mscope.commonviewer.common.actionng.TypedAction;
import com.aurora.mscope.commonviewer.common.actionng.TypedActionKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out stable keyed and valued action entries that forward to the actions
 * of the current {@link ActionSet} delegate.
 * 
 * @param <A> the enum that keys resolvers returned from this registry
 */
public class ActionRegistry<A extends Enum<A>> 
extends SelfListenableHolder<ActionSet<A>,BaseAction> 
implements OwnerValueListener<ActionSet<A>, BaseAction>, ActionSource, ActionSet<A> {
	/**
	 * Keyed and valued entries share this map. The get-then-put steps lock it explicitly, and each
	 * loop over it works on a toArray snapshot rather than the live view.
	 */
	private final Map<BaseActionKey, ActionEntry> actionsByKey = Collections.synchronizedMap(new HashMap<BaseActionKey,ActionEntry>());
	
	public ActionRegistry(ActionSet<A> delegate) {
		super(delegate);
	}
	
	@Override
	public void destroy() {
		try {
			// The snapshot is taken under the map's lock, so an entry created while this loop runs
			// cannot change the array being walked.
			Object entries[] = actionsByKey.values().toArray();
			for (Object entry : entries) {
				((ActionEntry)entry).destroy();
			}
			actionsByKey.clear();
		} finally {
			// In finally so the holder still unregisters from its delegate and drops its listeners
			// when an entry's destroy throws.
			super.destroy();
		}		
	}


	/**
	 * @see app.annotation.actions.ActionSource#getKeyedAction(app.annotation.actions.ActionIdentifier)
	 */
	@Override
	public NamedAction getKeyedAction(ActionIdentifier key) {
		ActionEntry entry;
		// Each key gets one entry that is reused on later calls. Every entry forwards to whatever
		// delegate is current when used. Looked up and stored under the map's lock, so two callers
		// get the same entry.
		synchronized (actionsByKey) {
			entry = actionsByKey.get(key);
			if (entry == null) {
				entry = new KeyedAction(key);
				actionsByKey.put(key, entry);
			}
		}
		return (KeyedAction)entry;
	}

	/**
	 * @see app.annotation.actions.ActionSource#getValuedAction(app.annotation.actions.ValuedActionKey)
	 */
	@Override
	public TypedAction getValuedAction(ValuedActionKey key) {
		ActionEntry entry;
		synchronized (actionsByKey) {
			entry = actionsByKey.get(key);
			if (entry == null) {
				entry = new ValuedAction(key);
				actionsByKey.put(key, entry);
			}
		}
		return (ValuedAction<?>)entry;
	}
	
	public ActionSet<A> asActionSet() {
		return this;
	}

	/**
	 * The dispatcher that routes to a registry's actions: the registry itself.
	 */
	static <C> ActionDispatcher<C> dispatcherOf(ActionDispatcher<C> registry) {
		return registry;
	}
	
	@Override
	protected void pushValue(BaseAction action) {
		// Only an entry that was already handed out is notified. A key that was never requested
		// has no entry, so for it only the registry's own listeners hear the push.
		ActionEntry entry = actionsByKey.get(action.getActionKey());
		if (entry != null) {
			entry.dispatch();
		}		
		super.pushValue(action);
	}

	@Override
	protected void onDelegateChanged() {
		// Swapping the delegate can change the action behind every key, so all entries fire. Their
		// listeners get the entry itself and read the new state through it.
		Object[] entries = actionsByKey.values().toArray();
		for (Object entry : entries) {
			((ActionEntry)entry).dispatch();
		}
		super.onDelegateChanged();
	}
	
	/**
	 * Returns null, so currentValue is null. In ListenableHolder.onValueChanged a null action
	 * matches currentValue, so it is handled as a delegate change that notifies every entry, not
	 * as a push for one key.
	 */
	protected BaseAction defaultAction() {
		return null;
	}

	@Override
	public Object asOwner() {
		return asActionSet();
	}

	/**
	 * @see app.annotation.actions.ListenableHolder#currentValue()
	 */
	@Override
	protected BaseAction currentValue() {
		return defaultAction();
	}

	/**
	 * isEnabled and getLabel call getAction on each use and cache nothing, so their answers follow
	 * the delegate at the moment they are called.
	 */
	abstract class ActionEntry implements com.aurora.mscope.common.Destroyable, BaseAction {
		private final ListenerSet<BaseAction> listeners;
		
		ActionEntry() {
			this.listeners = new ListenerSet<>();
		}
		/**
		 * @see com.aurora.mscope.common.Destroyable#destroy()
		 */
		@Override
		public void destroy() {
			listeners.destroy();
		}
		
		public void addListener(OwnerListener<BaseAction> listener) {
			listeners.add(listener);
		}
		/**
		 * @see app.annotation.actions.Listenable#removeListener(Object)
		 */
		@Override
		public void removeListener(OwnerListener<BaseAction> listener) {
			listeners.remove(listener);
		}		
		
		public void dispatch() {
			listeners.fire(this);
		}

		@Override
		public boolean isEnabled() {
			return getAction().isEnabled();
		}

		@Override
		public boolean isEnabled(String id) {
			return getAction().isEnabled(id);
		}

		@Override
		public String getLabel() {
			return getAction().getLabel();
		}

		@Override
		public String getLabel(String id) {
			return getAction().getLabel(id);
		}
		
		protected abstract BaseAction getAction();
		
		/**
		 * Registers an untyped listener with this entry
		 * @see app.annotation.actions.Listenable#subscribeRaw(Object)
		 */
		@Override
		public void subscribeRaw(Object listener) {
			// The cast is unchecked. A listener of another type fails only when it is fired.
			addListener((OwnerListener<BaseAction>) listener);
		}
	}
	
	class KeyedAction extends ActionEntry implements NamedAction {
		private final ActionIdentifier key;
		
		private KeyedAction(ActionIdentifier key) {
			this.key = key;
		}

		@Override
		public void execute(String id) {
			currentAction().execute(id);
		}

		@Override
		public BaseActionKey getActionKey() {
			return getNamedKey();
		}
		
		@Override
		public NamedActionKey getNamedKey() {
			return key;
		}
		
		/**
		 * Asks the delegate on each call, so a swap takes effect on the next execute with no
		 * re-registration.
		 */
		protected NamedAction currentAction() {
			ActionLookup current = ActionRegistry.this.getDelegate();
			return current != null ? current.getKeyedAction(key) : NamedAction.NO_OP;
		}
		
		@Override
		protected BaseAction getAction() {
			return currentAction();
		}
	}
	
	class ValuedAction<T> extends ActionEntry implements TypedAction<T> {
		private final ValuedActionKey valueKey;

		private ValuedAction(ValuedActionKey valueKey) {
			this.valueKey = valueKey;
		}

		@Override
		public void execute(T actionValue, String id) {
			currentAction().execute(actionValue, id);
		}

		@Override
		public BaseActionKey getActionKey() {
			return getTypedKey();
		}

		@Override
		public TypedActionKey<T> getTypedKey() {
			return this.valueKey;
		}
		
		/**
		 * The delegate's result is cast without a check to the entry's value type T.
		 */
		protected TypedAction<T> currentAction() {
			ActionLookup lookup = ActionRegistry.this.getDelegate();
			return lookup != null ? (TypedAction<T>)lookup.getValuedAction(valueKey) : TypedAction.NO_OP;
		}

		@Override
		protected BaseAction getAction() {
			return currentAction();
		}
	}
}
