package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.NamedAction;
import com.aurora.mscope.commonviewer.common.actionng.TypedAction;

/**
 * Finds the actions of a set by their enum keys.
 */
public interface ActionLookup<A extends Enum<A>> {
    NamedAction getKeyedAction(ActionIdentifier<A> key);

    TypedAction<?> getValuedAction(ValuedActionKey<?, A> key);
}
