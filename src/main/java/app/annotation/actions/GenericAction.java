package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.Action;
import com.aurora.mscope.commonviewer.common.actionng.ActionKey;
import com.aurora.mscope.commonviewer.common.actionng.ValuedAction;
import com.aurora.mscope.commonviewer.common.actionng.ValuedActionKey;

/**
 * GenericAction^T^ is the ValuedAction^T^ that an ActionHolder provides for a
 * ValuedActionKey^T^.
 * @param <T> Specialization of type to use in GenericAction^T^
 */
class GenericAction<T> extends BaseAction<ValuedAction<T>> implements ValuedAction<T> {
	/* The ActionHolder that this GenericAction informs.  */
	final ActionHolder holder;

	/* The key of this action. */
	private final ValuedActionKey<T> key;

	/**
	 * Create a GenericAction instance using the input parameters.
	 * @param holder ActionHolder to process its contained items
	 * @param key Key^T^ of this action
	 */
	GenericAction(ActionHolder holder, ValuedActionKey<T> key) {
		// ValuedAction.NONE is the default delegate, which resolveAction() reads as "no delegate
		// set".
		super(holder, ValuedAction.NONE);
		this.holder = holder;
		this.key = key;
	}

	@Override
	public void apply(T value, String context) {
		// Resolved on every call, so a later delegate change applies to the next apply without
		// re-registering.
		resolveAction().apply(value, context);
	}

	@Override
	public ValuedActionKey<T> valuedKey() {
		return key;
	}

	@Override
	public ValuedAction<T> self() {
		return this;
	}

	/**
	 * Return the best value action to use for this value action instance.
	 * This will be the current delegate, else the matching action that is
	 * available from the parent of the owning ActionHolder, or a no-op
	 * handler if there is not one.
	 */
	protected ValuedAction<T> resolveAction() {
		// Look for a delegate first
		ValuedAction<T> delegate = getDelegate();
		// Only the exact ValuedAction.NONE instance means unset; any other delegate is returned as
		// is.
		if (delegate != ValuedAction.NONE) return delegate;

		// Ask the parent holder for a resolution, may be no-op
		ActionHolder parent = this.holder.getParent();
		// With no parent, this resolves to ValuedAction.NONE. Otherwise the parent answers for the
		// same key, which may walk further up the chain.
		if (parent != null) {
			return parent.getValuedAction(key);
		} else {
			return ValuedAction.NONE;
		}
	}

	@Override
	protected Action resolve() {
		return resolveAction();
	}

	@Override
	public ActionKey key() {
		return valuedKey();
	}
}
