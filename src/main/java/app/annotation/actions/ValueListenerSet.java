package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * Copy-on-write set of owner/value listeners; each fire sends one owner and value to every listener.
 */
public class ValueListenerSet<S, P> implements Destroyable {
    private final Notifier<OwnerValueListener<S, P>> notifier = new Notifier<>(new ValueListenerArrayFactory());

    public void add(OwnerValueListener<S, P> listener) {
        notifier.add(listener);
    }

    public void remove(OwnerValueListener<S, P> listener) {
        notifier.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public void fire(Object owner, P value) {
        notifier.fire(new ValueNotification<>((S) owner, value));
    }

    @Override
    public void destroy() {
        notifier.clear();
    }
}
