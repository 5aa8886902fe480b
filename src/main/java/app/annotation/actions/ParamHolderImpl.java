package app.annotation.actions;

/**
 * A holder made for a parameter container; nothing reads the container, so it is not kept.
 */
public class ParamHolderImpl<P> implements ParamHolder<P> {
    public ParamHolderImpl(ParamContainer<P> container) {
    }
}
