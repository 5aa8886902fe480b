package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.TypedAction;
import com.aurora.mscope.commonviewer.common.actionng.TypedActionKey;

/**
 * An observed action that can also be run with an explicit value; a null value means the observed
 * one.
 */
public class ObservedKeyedAction<T, A extends Enum<A>> extends ObservedAction<T, A> implements TypedAction<T> {
    private final KeyedActionResolver<T> resolver;
    private final ValuedActionKey<T, A> typedKey = this::getKey;

    public ObservedKeyedAction(ActionIdentifier<A> id, KeyedActionResolver<T> resolver, ObservableValue<T> observed,
            Condition... conditions) {
        super(id, resolver, observed, conditions);
        this.resolver = resolver;
    }

    @Override
    public void execute(T value, String id) {
        KeyedAction.run(this, resolver, value != null ? value : observed.get(), id);
    }

    @Override
    public TypedActionKey<T> getTypedKey() {
        return typedKey;
    }
}
