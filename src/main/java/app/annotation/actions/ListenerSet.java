/*
 * Wraps a Notifier of owner listeners. Each fire wraps the owner in one OwnerNotification, which
 * the notifier hands to every registered listener. Destroy empties the notifier, and later adds
 * still register.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * Owner listeners that are all told when the owner changes.
 */
public class ListenerSet<O> implements Destroyable {
    /**
     * The factory is the Transformer the Notifier uses to build typed listener arrays. Removal
     * there goes by identity, not equals.
     */
    private final Notifier<OwnerListener<O>> notifier = new Notifier<>(new ListenerSetArrayFactory());

    public void add(OwnerListener<O> listener) {
        notifier.add(listener);
    }

    public void remove(OwnerListener<O> listener) {
        notifier.remove(listener);
    }

    public void fire(O owner) {
        notifier.fire(new OwnerNotification<>(owner));
    }

    @Override
    public void destroy() {
        notifier.clear();
    }
}
