package app.annotation.actions;

/**
 * Keeps a parameter container.
 */
public class ParamHolderImpl<P> implements ParamHolder<P> {
    final ParamContainer<P> container;

    public ParamHolderImpl(ParamContainer<P> container) {
        this.container = container;
    }
}
