package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.Action;
import com.aurora.mscope.commonviewer.common.actionng.SimpleAction;
import com.aurora.mscope.commonviewer.common.actionng.SimpleActionKey;
import com.aurora.mscope.commonviewer.common.actionng.ValuedAction;
import com.aurora.mscope.commonviewer.common.actionng.ValuedActionKey;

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
	public SimpleAction getAction(SimpleActionKey key, C context);
	
	/**
	 * Return the action associated with this key
	 * @return the action to be executed for the specifed key in the current context
	 */
	public <T> ValuedAction<T> getValuedAction(ValuedActionKey<T> key, C context);

	
	/**
	 * Dispatch an action in the given context
	 * 
	 */
	public void dispatch(Action action, C context);

	
	/**
	 * Registers a named action for the given context. Its counterpart for lookups is getAction.
	 */
	public void setAction(SimpleAction action, C context);

	/**
	 * Registers a typed action for the given context. Its counterpart for lookups is
	 * getValuedAction.
	 */
	public <T> void setValuedAction(ValuedAction<T> action, C context);


	
	
}
