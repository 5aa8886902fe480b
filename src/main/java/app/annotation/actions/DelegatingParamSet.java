/*
 * Parameter set view that wraps the given container in a new ParamHolderImpl when it is
 * constructed.
 */
package app.annotation.actions;

public class DelegatingParamSet<P extends Enum<P>> implements ParamSetView<P>
{
    private final ParamHolder<P> paramHolder;

    public DelegatingParamSet(ParamContainer<P> container)
    {
        this.paramHolder = new ParamHolderImpl<P>(container);
    }

}
