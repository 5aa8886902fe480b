package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.Action;

/**
 * Implements a forwarding listener to the holder to process all action changes.
 */
class ActionHolderListener extends Object implements Listener<Action> {
	/* The ActionHolder that this listener forwards to. */
	final ActionHolder holder;

	/**
	 * Create a ActionHolderListener instance.
	 * @param holder ActionHolder to forward actions to
	 */
	ActionHolderListener(ActionHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void valueChanged(Action newAction) {
		// Each change is forwarded through the holder's static hook, so the holder sees every new
		// action as it arrives.
		ActionHolder.onActionChanged(holder, newAction);
	}
}
