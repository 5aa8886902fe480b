package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.BaseAction;
import com.aurora.mscope.commonviewer.common.actionng.NamedAction;
import com.aurora.mscope.commonviewer.common.actionng.NamedActionKey;
import com.aurora.mscope.commonviewer.common.actionng.TypedAction;
import com.aurora.mscope.commonviewer.common.actionng.TypedActionKey;

/**
 * A lookup service for registered actions.
 *
 * @param <C> type of object used by clients to register and target actions
 */
public interface ActionDispatcher<C> {

	/**
	 * Return the action associated with this key
	 * @return the action to be executed for the specifed key in the current context
	 */
	public NamedAction getAction(NamedActionKey key, C context);
	
	/**
	 * Return the action associated with this key
	 * @return the action to be executed for the specifed key in the current context
	 */
	public <T> TypedAction<T> getValuedAction(TypedActionKey<T> key, C context);

	
	/**
	 * Dispatch an action in the given context
	 * 
	 */
	public void dispatch(BaseAction key, C context);

	
	/**
	 * Registers a named action for the given context. Its counterpart for lookups is getAction.
	 */
	public void setAction(NamedAction action, C context);

	/**
	 * Registers a typed action for the given context. Its counterpart for lookups is
	 * getValuedAction.
	 */
	public <T> void setValuedAction(TypedAction<T> action, C context);


	
	
}
