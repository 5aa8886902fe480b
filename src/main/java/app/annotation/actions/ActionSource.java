package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.NamedAction;
import com.aurora.mscope.commonviewer.common.actionng.TypedAction;

/**
 * A source of actions looked up by any key, used raw.
 */
public interface ActionSource {
    NamedAction getKeyedAction(ActionIdentifier<?> key);

    TypedAction<?> getValuedAction(ValuedActionKey<?, ?> key);

    default Object getName() {
        return getClass().getSimpleName();
    }

    /**
     * The source that answers for s; a source answers for itself.
     */
    static ActionSource resolve(ActionSource s) {
        return s;
    }

    /**
     * Tells the listeners of s that any of its actions may have changed.
     */
    static void refresh(ActionSource s) {
        if (s instanceof ActionRegistry) {
            ((ActionRegistry<?>) s).onDelegateChanged();
        }
    }
}
