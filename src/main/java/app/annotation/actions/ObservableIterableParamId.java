/*
 * Iterable identifier whose holders are ObservableIterableParam instances, so items stored under
 * it report their changes to the holder's listeners. toHolder goes through toIterableParam.
 */
package app.annotation.actions;

public class ObservableIterableParamId<SP extends Enum<SP>, T extends SetKind<SP>, TM extends T, P extends Enum<P>> extends IterableParamId<T, TM, P>
{
    public ObservableIterableParamId(P identifier)
    {
        super(identifier);
    }

    @Override
    public IterableParamView<T, TM, P> toIterableParam()
    {
        return new ObservableIterableParam<SP, T, TM, P>(this);
    }

    @Override
    public ParamValueHolder toHolder()
    {
        return toIterableParam();
    }
}
