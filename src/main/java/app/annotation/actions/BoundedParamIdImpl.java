/*
 * Bounded identifier whose base and stored types are the same. toHolder, toBoundedParam and
 * toBoundedParamImpl each create a new BoundedStoredValueParamImpl with this identifier's bounds,
 * so every call yields a separate holder.
 */
package app.annotation.actions;

public class BoundedParamIdImpl<T extends Comparable<T>, P extends Enum<P>> extends BoundedStoredValueParamId<T, T, P> implements SimpleModelProperty<T, P>
{
    public BoundedParamIdImpl(P identifier, T defaultValue, T lowerBound, T upperBound)
    {
        super(identifier, defaultValue, lowerBound, upperBound);
    }

    public BoundedParamImpl<T, P> toBoundedParamImpl()
    {
        return new BoundedStoredValueParam.BoundedStoredValueParamImpl<T, P>(this, getLowerBound(), getUpperBound());
    }

    @Override
    public BoundedParam toBoundedParam()
    {
        return toBoundedParamImpl();
    }

    @Override
    public T getDefaultValue()
    {
        // Returns the typed default that was passed to the constructor.
        return super.getTypedValue();
    }

    @Override
    public ParamValueHolder toHolder()
    {
        return toBoundedParamImpl();
    }
}
