package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.Action;
import com.aurora.mscope.commonviewer.common.actionng.ActionKey;
import com.aurora.mscope.commonviewer.common.actionng.SimpleAction;
import com.aurora.mscope.commonviewer.common.actionng.SimpleActionKey;

/**
 * ValueAction is the SimpleAction that an ActionHolder provides for a
 * SimpleActionKey.
 */
class ValueAction extends BaseAction<SimpleAction> implements SimpleAction {
	/* The ActionHolder that this ValueAction informs.  */
	final ActionHolder holder;

	/* The key of this action. */
	private final SimpleActionKey key;

	/**
	 * Create a ValueAction instance using the input parameters.
	 * @param holder ActionHolder to process its contained items
	 * @param key Key of this action
	 */
	ValueAction(ActionHolder holder, SimpleActionKey key) {
		// SimpleAction.NONE is the default delegate, which resolveAction() treats as "no delegate
		// set".
		super(holder, SimpleAction.NONE);
		this.holder = holder;
		this.key = key;
	}

	@Override
	public void execute(String value) {
		// Resolved on every call, so a delegate set or cleared later takes effect on the next
		// execute.
		resolveAction().execute(value);
	}

	@Override
	public SimpleActionKey simpleKey() {
		return key;
	}

	@Override
	public SimpleAction self() {
		return this;
	}

	/**
	 * Return the best value action to use for this value action instance. This will be
	 * the current delegate, else the matching action that is available from the parent
	 * of the owning ActionHolder, or a no-op handler if there is no matching action.
	 */
	protected SimpleAction resolveAction() {
		// Look for a delegate first
		SimpleAction delegate = (SimpleAction) getCurrentDelegate();
		// Identity comparison: only the exact SimpleAction.NONE instance counts as unset.
		if (delegate != SimpleAction.NONE) return delegate;

		// Ask the parent holder for a resolution, may be no-op
		ActionHolder parent = this.holder.getParent();
		// A holder without a parent falls back to the no-op; a parent's own answer may also end up
		// as NONE.
		if (parent != null) {
			return parent.getAction(key);
		} else {
			return SimpleAction.NONE;
		}
	}

	@Override
	protected Action resolve() {
		return resolveAction();
	}

	@Override
	public ActionKey key() {
		return simpleKey();
	}
}
