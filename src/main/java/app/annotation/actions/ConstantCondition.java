package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;

/**
 * ConstantCondition returns a constant flag based on the value of its
 * constructor argument.
 */
public class ConstantCondition implements Condition  {
	private final boolean value;

	public ConstantCondition(boolean value) {
		super();
		this.value = value;
	}

	/**
	 * The flag never changes, so listeners are never notified and are not stored.
	 */
	@Override
	public void addListener(Listener<Condition> listener) { }

	@Override
	public void removeListener(Listener<Condition> listener) { }

	@Override
	public boolean accepts(ActionKey key, String context) {
		return value;
	}

	@Override
	public boolean isEnabled() {
		// Always enabled, so accepts() returns the constructor flag.
		return true;
	}
}
