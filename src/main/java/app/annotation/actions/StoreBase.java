package app.annotation.actions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one stored set per source, created and bound on first use.
 */
public abstract class StoreBase<R, I, S, K, A> {
    private final Map<R, StoredParamSet<R, S, K, A>> sets = new LinkedHashMap<>();

    protected abstract boolean isSame(K kind, S set);

    public abstract StoredParamSet<R, S, K, A> createSet(R source);

    protected void bindSet(StoredParamSet<R, S, K, A> set) {
    }

    public synchronized S getSet(R source) {
        StoredParamSet<R, S, K, A> set = sets.get(source);
        if (set == null) {
            set = createSet(source);
            bindSet(set);
            sets.put(source, set);
        }
        return set.getSet();
    }

    /**
     * The source whose set is the given kind, or null.
     */
    public synchronized R findSource(K kind) {
        for (StoredParamSet<R, S, K, A> set : sets.values())
            if (isSame(kind, set.getSet())) return set.getSource();
        return null;
    }

    public synchronized void release(R source) {
        StoredParamSet<R, S, K, A> set = sets.remove(source);
        if (set != null) set.destroy();
    }

    public synchronized void destroy() {
        for (StoredParamSet<R, S, K, A> set : sets.values()) set.destroy();
        sets.clear();
    }
}
