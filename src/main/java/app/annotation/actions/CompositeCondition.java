package app.annotation.actions;

import com.aurora.mscope.common.Subscription;
import com.aurora.mscope.commonviewer.common.actionng.ActionKey;

import java.util.Arrays;

/**
 * CompositeCondition combines several conditions: it is enabled only while all
 * of them are enabled, and it matches when any of them accepts the input.
 */
public class CompositeCondition extends ViewerCondition implements LockProvider {
	private final SlotArray<Condition> conditions;
	private Listener<Condition> listener = new ChainConditionListener(this);

	public CompositeCondition(Condition... conditions) {
		super();

		// Attach all the nested conditions
		this.conditions = new SlotArray<>(Math.max(conditions.length, 1), new ChainConditionArrayFactory(this));
		for (Condition condition: conditions) {
			attach(condition);
		}
	}

	@Override
	public void destroy() {
		try {
			Condition[] elements = conditions.elements();
			for (int i = 0, len = elements.length; i < len; i++) {
				// Live conditions are packed from the front, and the first null marks the end.
				if (elements[i] == null) break;
				elements[i].removeListener(listener);
			}
			this.listener = null;
			conditions.destroy();
		} finally {
			super.destroy();
		}
	}

	@Override
	public synchronized Subscription subscribe(final Condition condition) {
		attach(condition);
		// Listeners are notified because a new condition can change both isEnabled() and
		// matches().
		changed();

		return new ChainConditionSubscription(this, condition);
	}

	/**
	 * Tells the listeners that the composite may answer differently now.
	 */
	void reevaluate() {
		changed();
	}

	static Listener<Condition> listenerOf(CompositeCondition chain) {
		return chain.listener;
	}

	static SlotArray<Condition> conditionsOf(CompositeCondition chain) {
		return chain.conditions;
	}

	/**
	 * Attach a Condition to this CompositeCondition's listener
	 * @param condition Condition to attach as a listener
	 */
	private void attach(Condition condition) {
		conditions.add(condition);
		condition.addListener(listener);
	}

	@Override
	public boolean isEnabled() {
		Condition[] elements = conditions.elements();
		for (int i = 0, len = elements.length; i < len; i++) {
			if (elements[i] == null) break;
			// Enabled only while every nested condition is; an empty composite is enabled.
			if (!elements[i].isEnabled()) return false;
		}
		return true;
	}

	@Override
	protected boolean matches(ActionKey key, String context) {
		Condition[] elements = conditions.elements();
		for (int i = 0, len = elements.length; i < len; i++) {
			if (elements[i] == null) break;
			// Any accepting child is enough. An empty composite matches nothing, and while any
			// child is disabled accepts() is true without reaching this.
			if (elements[i].accepts(key, context)) return true;
		}

		return false;
	}

	@Override
	public String toString() {
		return com.aurora.mscope.common.util.Strings.join(Arrays.asList(conditions.elements()), ", ");
	}
}
