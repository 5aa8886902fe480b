package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;

/**
 * ViewerCondition is the base implementation of the Condition interface.
 * This base implementation ensures that listeners are notified when this
 * instance's state changes and accepts every input while it is disabled.
 */
public abstract class ViewerCondition extends NotifyingBase<Condition> implements Condition {
	@Override
	public boolean isEnabled() {
		// Enabled by default; subclasses override this to gate matching.
		return true;
	}

	@Override
	public final boolean accepts(ActionKey key, String context) {
		// A disabled condition accepts every key without calling matches(). Example: isEnabled()
		// false gives true for any input.
		return !isEnabled() || matches(key, context);
	}

	/**
	 * Test whether the condition matches the input action key and context.
	 * @param key The action key to validate
	 * @param context A context in which to validate the action key
	 */
	protected abstract boolean matches(ActionKey key, String context);

	/**
	 * Notify listeners that this Condition instance's state has changed.
	 */
	protected void changed() {
		notifyListeners(this);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
