package app.annotation.actions;

import com.aurora.mscope.common.ActionScope;
import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.commonviewer.common.actionng.ActionChangeEvent;
import com.aurora.mscope.commonviewer.common.actionng.BaseAction;
import com.aurora.mscope.commonviewer.common.actionng.NamedAction;
import com.aurora.mscope.commonviewer.common.actionng.TypedAction;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A set of enum-keyed actions, itself an action. As a container it looks its members up by key
 * and re-announces each member change; in the one-action form it is an action like SimpleAction.
 */
public class ActionGroup<A extends Enum<A>> extends ActionBase<A> implements ActionLookup<A> {
    private final ActionScope scope;
    private final List<EnumActionSource<A>> members;
    private final ListenerList<ActionChangeEvent> changeListeners = new ListenerList<>();
    private final ValueListenerSet<ActionSet<A>, BaseAction> setListeners = new ValueListenerSet<>();
    private final ActionSet<A> setView = new SetView();
    private final OwnerListener<BaseAction> memberListener = this::memberChanged;
    private final ActionGroupListener groupListener = new ActionGroupListener(this);

    /**
     * A container of the sources; destroying it destroys them and the scope.
     */
    @SafeVarargs
    public ActionGroup(ActionScope scope, EnumActionSource<A>... sources) {
        super(null, ActionResolver.NO_OP);
        this.scope = scope;
        this.members = Arrays.asList(sources);
        for (EnumActionSource<A> member : members) {
            if (member instanceof ActionGroup) {
                ((ActionGroup<?>) member).addChangeListener(groupListener);
            } else {
                member.addListener(memberListener);
            }
        }
    }

    /**
     * One action, run through the resolver while no condition accepts it.
     */
    public ActionGroup(ActionIdentifier<A> key, ActionResolver resolver, Condition... conditions) {
        super(key, resolver, conditions);
        this.scope = null;
        this.members = Collections.emptyList();
    }

    /**
     * Tells the target's listeners that it may have changed; the source is not read.
     */
    static void refresh(ActionGroup source, ActionGroup target) {
        target.fireChanged();
    }

    private BaseAction find(A key) {
        for (EnumActionSource<A> member : members) {
            if (member.getKey() == key) {
                return member;
            }
        }
        return key != null && key == getKey() ? this : null;
    }

    @Override
    public NamedAction getKeyedAction(ActionIdentifier<A> key) {
        BaseAction action = find(key.getKey());
        return action instanceof NamedAction ? (NamedAction) action : NamedAction.NO_OP;
    }

    @Override
    public TypedAction<?> getValuedAction(ValuedActionKey<?, A> key) {
        BaseAction action = find(key.getKey());
        return action instanceof TypedAction ? (TypedAction<?>) action : TypedAction.NO_OP;
    }

    public void addChangeListener(ChangeListener<ActionChangeEvent> listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(ChangeListener<ActionChangeEvent> listener) {
        changeListeners.remove(listener);
    }

    /**
     * This group as an ActionSet, so that an ActionRegistry can front it.
     */
    public ActionSet<A> asActionSet() {
        return setView;
    }

    /**
     * Tells every listener; the set's listeners get the changed member, or null (all may have
     * changed) when the group itself changed.
     */
    private void memberChanged(BaseAction member) {
        super.fireChanged();
        changeListeners.fire(new ActionChangeEvent(member));
        setListeners.fire(setView, member != this ? member : null);
    }

    @Override
    protected void fireChanged() {
        memberChanged(this);
    }

    @Override
    public void destroy() {
        try {
            for (EnumActionSource<A> member : members) {
                if (member instanceof ActionGroup) {
                    ((ActionGroup<?>) member).removeChangeListener(groupListener);
                } else {
                    member.removeListener(memberListener);
                }
                if (member instanceof Destroyable) {
                    ((Destroyable) member).destroy();
                }
            }
            setListeners.destroy();
            if (scope != null) {
                scope.destroy();
            }
        } finally {
            super.destroy();
        }
    }

    /**
     * Forwards both lookups to the group, and tells its listeners of each changed action.
     */
    private class SetView implements ActionSet<A> {
        @Override
        public NamedAction getKeyedAction(ActionIdentifier<A> key) {
            return ActionGroup.this.getKeyedAction(key);
        }

        @Override
        public TypedAction<?> getValuedAction(ValuedActionKey<?, A> key) {
            return ActionGroup.this.getValuedAction(key);
        }

        @Override
        public void addListener(OwnerValueListener<ActionSet<A>, BaseAction> listener) {
            setListeners.add(listener);
        }

        @Override
        public void removeListener(OwnerValueListener<ActionSet<A>, BaseAction> listener) {
            setListeners.remove(listener);
        }
    }
}
