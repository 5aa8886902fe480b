package app.annotation.actions;

/**
 * Pairs a source with the set kept for it.
 */
public abstract class HolderBase<R, K, A, S> implements StoredParamSet<R, S, K, A> {
    private final R source;

    protected HolderBase(R source) {
        this.source = source;
    }

    @Override
    public R getSource() {
        return source;
    }
}
