package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.NamedActionKey;

/**
 * An enum key for a named action in a set whose actions
 * can be keyed on the supplied identifier.
 */
public interface ActionIdentifier<A extends Enum<A>> extends ActionKey<A>, NamedActionKey {
	

}
