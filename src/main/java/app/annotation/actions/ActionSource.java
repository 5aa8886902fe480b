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
     * The source that answers for the given source; a source answers for itself.
     */
    static ActionSource resolve(ActionSource source) {
        return source;
    }

    /**
     * Tells the listeners of the source that any of its actions may have changed.
     */
    static void refresh(ActionSource source) {
        if (source instanceof ActionRegistry) {
            ((ActionRegistry<?>) source).onDelegateChanged();
        }
    }
}
