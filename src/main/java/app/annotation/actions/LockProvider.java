package app.annotation.actions;

import com.aurora.mscope.common.Subscription;

/**
 * Public interface used by conditions that support subscriptions to add
 * and remove Condition instances from the condition chain.
 */
public interface LockProvider {
	/**
	 * Add the input condition to this LockProvider. Returns a
	 * Subscription that can be used to remove the condition.
	 * @param condition the Condition to add to the provider
	 */
	Subscription subscribe(Condition condition);
}
