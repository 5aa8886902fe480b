package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.TypedAction;
import com.aurora.mscope.commonviewer.common.actionng.TypedActionKey;

import org.apache.log4j.Logger;

/**
 * An enum-keyed action run with a value: the resolver gives the step for that value. Without a
 * value (as a named action) it does nothing.
 */
public class KeyedAction<T, A extends Enum<A>> extends ActionBase<A> implements TypedAction<T> {
    private static final Logger LOG = Logger.getLogger(KeyedAction.class);

    private final KeyedActionResolver<T> resolver;
    private final ValuedActionKey<T, A> typedKey = this::getKey;

    public KeyedAction(ActionIdentifier<A> id, KeyedActionResolver<T> resolver, Condition... conditions) {
        super(id, ActionResolver.NO_OP, conditions);
        this.resolver = resolver;
    }

    @Override
    public void execute(T value, String id) {
        run(this, resolver, value, id);
    }

    @Override
    public TypedActionKey<T> getTypedKey() {
        return typedKey;
    }

    /**
     * Runs the step for the value while the action is enabled for the id; a failure is logged.
     */
    static <T> void run(ActionBase<?> action, KeyedActionResolver<T> resolver, T value, String id) {
        if (action.isEnabled(id)) {
            try {
                resolver.resolve(value, id).execute();
            } catch (Exception e) {
                LOG.warn("Action " + action.getLabel(id) + " failed", e);
            }
        }
    }
}
