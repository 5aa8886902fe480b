package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.commonviewer.common.actionng.Action;
import com.aurora.mscope.commonviewer.common.actionng.ActionKey;
import com.aurora.mscope.commonviewer.common.actionng.SimpleAction;
import com.aurora.mscope.commonviewer.common.actionng.SimpleActionKey;
import com.aurora.mscope.commonviewer.common.actionng.ValuedAction;
import com.aurora.mscope.commonviewer.common.actionng.ValuedActionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The actions of one context: one stable slot per key, made on first use. A slot without a
 * delegate falls back to the parent holder's slot for the same key.
 */
public class ActionHolder implements Reusable<ActionHolder>, Destroyable {
    private final Map<ActionKey, BaseAction<?>> slots = new HashMap<>();
    private final List<ActionHolder> children = new ArrayList<>();
    private ActionHolder parent;

    /**
     * Makes the holder fall back to the parent, whose slot changes it then hears.
     */
    void setParent(ActionHolder parent) {
        this.parent = parent;
        synchronized (parent) {
            parent.children.add(this);
        }
    }

    /**
     * @return the holder this one falls back to, or null
     */
    public ActionHolder getParent() {
        return parent;
    }

    public synchronized SimpleAction getAction(SimpleActionKey key) {
        return (ValueAction) slots.computeIfAbsent(key, k -> track(new ValueAction(this, key)));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> ValuedAction<T> getValuedAction(ValuedActionKey<T> key) {
        return (GenericAction<T>) slots.computeIfAbsent(key, k -> track(new GenericAction<>(this, key)));
    }

    private BaseAction<?> track(BaseAction<?> slot) {
        slot.addListener(new ActionHolderListener(this)::valueChanged);
        return slot;
    }

    public void setAction(SimpleAction action) {
        ((ValueAction) getAction(action.simpleKey())).setDelegate(action);
    }

    public <T> void setValuedAction(ValuedAction<T> action) {
        ((GenericAction<T>) getValuedAction(action.valuedKey())).setDelegate(action);
    }

    /**
     * Tells the listeners of the slot for the action's key that it may have changed.
     */
    public void dispatch(Action action) {
        BaseAction<?> slot;
        synchronized (this) {
            slot = slots.get(action.key());
        }
        if (slot != null) {
            slot.onDelegateChanged();
        }
    }

    /**
     * A slot of the holder changed: the children, which may fall back to it, hear it too.
     */
    static void onActionChanged(ActionHolder holder, Action action) {
        List<ActionHolder> snapshot;
        synchronized (holder) {
            snapshot = new ArrayList<>(holder.children);
        }
        for (ActionHolder child : snapshot) {
            child.dispatch(action);
        }
    }

    /**
     * Forgets a child holder.
     */
    @Override
    public synchronized void release(ActionHolder child) {
        children.remove(child);
    }

    /**
     * Drops every delegate, so each slot falls back again.
     */
    @Override
    public void clear() {
        for (BaseAction<?> slot : snapshot()) {
            slot.setDelegate(null);
        }
    }

    @Override
    public void destroy() {
        for (BaseAction<?> slot : snapshot()) {
            slot.destroy();
        }
        synchronized (this) {
            slots.clear();
            children.clear();
        }
        if (parent != null) {
            parent.release(this);
        }
    }

    private synchronized List<BaseAction<?>> snapshot() {
        return new ArrayList<>(slots.values());
    }
}
