package app.annotation.actions;

/**
 * Base of a store of sets per source: a subclass tells whether a kind is a given set, and creates
 * and binds the set for a source.
 */
public abstract class StoreBase<R, I, S, K, A> {
    protected abstract boolean isSame(K kind, S set);

    public abstract StoredParamSet<R, S, K, A> createSet(R source);

    protected void bindSet(StoredParamSet<R, S, K, A> set) {
    }
}
