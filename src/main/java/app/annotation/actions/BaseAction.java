package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.Action;

/**
 * Common state management logic for all specific Action types in the system.
 * @param <T> The type of Action that can be managed
 */
abstract class BaseAction<T extends Action> extends DisposableSlot<T,Action> implements com.aurora.mscope.common.Destroyable, Action {
	/* The action holder to which this action is associated / bound. */
	final ActionHolder holder;

	/**
	 * Create a BaseAction instance.
	 * @param holder The owning ActionHolder instance
	 * @param defaultDelegate Default delegate to use if the holder has no way
	 * to resolve one in place.
	 */
	protected BaseAction(ActionHolder holder, T defaultDelegate) {
		super(defaultDelegate);
		this.holder = holder;
	}

	/**
	 * Get whether this action is currently active.
	 */
	@Override
	public boolean isActive() {
		// Every query goes through resolve() at call time, so answers follow the current delegate
		// or parent fallback and nothing is cached.
		return resolve().isActive();
	}

	@Override
	public boolean matches(String hotkey) {
		return resolve().matches(hotkey);
	}

	@Override
	public String describe() {
		return resolve().describe();
	}

	@Override
	public String formatValue(String value) {
		return resolve().formatValue(value);
	}

	/**
	 * Return the Listener implementation that should be used as the delegate
	 * owner for this action.
	 */
	@Override
	protected OwnerListener<Action> getOwner() {
		// This action is its own owner, so delegate changes are reported to this wrapper and not
		// to the caller.
		return this;
	}

	/**
	 * Resolve the action instance that currently backs the state of this action.
	 */
	protected abstract Action resolve();

	@Override
	public void onDelegateChanged() {
		super.onDelegateChanged();
	}

	/**
	 * Return the action that represents this slot.
	 */
	@Override
	protected Action createOwner() {
		// The slot is represented by this wrapper, not by whichever delegate currently backs it.
		return this;
	}
}
