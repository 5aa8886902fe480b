/*
 * Condition that matches exactly while the observed boolean value is true, the mirror of
 * NegatedCondition.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;

public class TrueCondition extends BooleanCondition {
	public TrueCondition(Value<Boolean> updater) {
		super(updater);
	}

	@Override
	protected boolean matches(ActionKey key, String context) {
		// Reads the source's current value on each call rather than caching it.
		return value();
	}
}
