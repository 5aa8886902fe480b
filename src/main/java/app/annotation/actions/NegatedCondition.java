package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;

/**
 * NegatedCondition implements a condition that matches while the
 * observed boolean value is false.
 */
public class NegatedCondition extends BooleanCondition {
	public NegatedCondition(Value<Boolean> updater) {
		super(updater);
	}

	@Override
	protected boolean matches(ActionKey key, String context) {
		// Matches while the observed value is false; key and context are ignored.
		return !value();
	}
}
