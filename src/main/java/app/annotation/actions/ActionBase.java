/*
 * Base for enum-keyed actions. execute asks the resolver for a step by id and runs it only while
 * isEnabled(id) holds, which means no condition accepts the key and id. The constructor subscribes
 * one shared listener to each condition, so every condition change reaches fireChanged and then
 * this action's listeners. destroy unsubscribes that listener and destroys the listener set.
 * Subclasses may override fireChanged to widen who is told.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.commonviewer.common.actionng.BaseAction;
import com.aurora.mscope.commonviewer.common.actionng.BaseActionKey;
import com.aurora.mscope.commonviewer.common.actionng.NamedActionKey;

import org.apache.log4j.Logger;

/**
 * An enum-keyed action that runs the step its resolver gives for a context id. It is enabled for
 * an id while no condition accepts it there, and its listeners hear every condition change.
 */
public abstract class ActionBase<A extends Enum<A>> implements EnumKeyedActions<A>, Destroyable {
    private static final Logger LOG = Logger.getLogger(ActionBase.class);

    private final ActionIdentifier<A> key;
    private final ActionResolver resolver;
    private final Condition[] conditions;
    private final ListenerSet<BaseAction> listeners = new ListenerSet<>();
    private final Listener<Condition> conditionListener = condition -> fireChanged();

    protected ActionBase(ActionIdentifier<A> key, ActionResolver resolver, Condition... conditions) {
        this.key = key;
        this.resolver = resolver;
        this.conditions = conditions;
        for (Condition condition : conditions) {
            condition.addListener(conditionListener);
        }
    }

    @Override
    public A getKey() {
        // The key may be null; getKey then returns null and getLabel returns an empty string.
        return key != null ? key.getKey() : null;
    }

    @Override
    public NamedActionKey getNamedKey() {
        return key;
    }

    @Override
    public BaseActionKey getActionKey() {
        return key;
    }

    @Override
    public boolean isEnabled() {
        // A null id means no particular context, and the conditions receive it as is.
        return isEnabled(null);
    }

    @Override
    public boolean isEnabled(String id) {
        for (Condition condition : conditions) {
            // Acceptance vetoes: one accepting condition disables the action, so with no
            // conditions it is always enabled.
            if (condition.accepts(key, id)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getLabel() {
        return getLabel(null);
    }

    @Override
    public String getLabel(String id) {
        A k = getKey();
        return k != null ? k.name() : "";
    }

    /**
     * Runs the resolved step while enabled; a failure is logged, not thrown.
     */
    @Override
    public void execute(String id) {
        if (isEnabled(id)) {
            try {
                // Any Exception from resolving or running the step, including a null step's
                // NullPointerException, is caught and logged as a warning, not passed to the
                // caller.
                resolver.resolve(id).execute();
            } catch (Exception e) {
                LOG.warn("Action " + getLabel(id) + " failed", e);
            }
        }
    }

    @Override
    public void addListener(OwnerListener<BaseAction> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OwnerListener<BaseAction> listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners that this action's state may have changed.
     */
    protected void fireChanged() {
        listeners.fire(this);
    }

    @Override
    public void destroy() {
        for (Condition condition : conditions) {
            condition.removeListener(conditionListener);
        }
        listeners.destroy();
    }
}
