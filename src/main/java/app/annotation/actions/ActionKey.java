package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.BaseActionKey;

/**
 * API for referring to an action by an enum key.
 * 
 */
public interface ActionKey<A extends Enum<A>> extends BaseActionKey {
	
	/**
	 * Get the enum that identifies a logical action within a set of actions.
	 * @return the enum associated with this action
	 */
	A getKey();

}
