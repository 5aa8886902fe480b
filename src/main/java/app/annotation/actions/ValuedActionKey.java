package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.TypedActionKey;

/**
 * API for referring to an action by logical name and value type.
 * 
 */
public interface ValuedActionKey<T, A extends Enum<A>> extends ActionKey<A>, TypedActionKey<T> {
	

}
