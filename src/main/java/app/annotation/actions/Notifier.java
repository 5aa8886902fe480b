package app.annotation.actions;

import com.aurora.mscope.common.Transformer;

/**
 * Copy-on-write array of listeners; the arrays come from a Transformer that turns a size into an
 * array of the listener type.
 */
public class Notifier<L> {
    private final Transformer arrays;
    private volatile L[] listeners;

    public Notifier(Transformer arrays) {
        this.arrays = arrays;
        this.listeners = newArray(0);
    }

    @SuppressWarnings("unchecked")
    private L[] newArray(int size) {
        return (L[]) arrays.transform(size);
    }

    public synchronized void add(L listener) {
        L[] old = listeners;
        L[] next = newArray(old.length + 1);
        System.arraycopy(old, 0, next, 0, old.length);
        next[old.length] = listener;
        listeners = next;
    }

    /**
     * Removes the first occurrence, by identity; an absent listener is ignored.
     */
    public synchronized void remove(L listener) {
        L[] old = listeners;
        for (int i = 0; i < old.length; i++) {
            if (old[i] == listener) {
                L[] next = newArray(old.length - 1);
                System.arraycopy(old, 0, next, 0, i);
                System.arraycopy(old, i + 1, next, i, old.length - i - 1);
                listeners = next;
                return;
            }
        }
    }

    /**
     * Hands every listener registered at the time of the call to the recipient.
     */
    public void fire(Recipient<L> recipient) {
        for (L listener : listeners) {
            recipient.accept(listener);
        }
    }

    public synchronized void clear() {
        listeners = newArray(0);
    }

    /**
     * One notification, applied to each listener in turn.
     */
    public interface Recipient<L> {
        void accept(L listener);
    }
}
