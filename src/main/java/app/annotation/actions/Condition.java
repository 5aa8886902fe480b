package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;

/**
 * Public interface for classes that decide whether an action applies
 * in a given context.
 */
public interface Condition extends Listenable<Listener<Condition>> {
	/**
	 * Predicate that returns true if the condition accepts the
	 * input action key.
	 * @param key Action key to validate
	 * @param context String defining the context
	 */
	boolean accepts(ActionKey key, String context);

	/**
	 * Return whether the condition is enabled.
	 */
	boolean isEnabled();
}
