/*
 * Identifier for a comparable parameter that carries a default plus inclusive lower and upper
 * bounds. toBoundedParam and toHolder each hand out a new BoundedStoredValueParam with those
 * bounds. The default is kept twice: as the base-typed value in the superclass, returned by
 * getValue, and as the stored-typed value returned by getTypedValue and getDefaultValue. Equality
 * and ordering come from the superclass and use the key only, so neither the bounds nor the
 * default affect them.
 */
package app.annotation.actions;

public class BoundedStoredValueParamId<T extends Comparable<T>, TM extends T, P extends Enum<P>> extends AbstractParamIdentifier<T, P> implements ModelProperty<T, TM, P>
{
    private final TM typedValue;
    private final T lowerBound;
    private final T upperBound;

    public BoundedStoredValueParamId(P identifier, TM defaultValue, T lowerBound, T upperBound)
    {
        super(defaultValue, identifier);
        this.typedValue = defaultValue;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public BoundedParam<T, TM, P> toBoundedParam()
    {
        return new BoundedStoredValueParam<T, TM, P>(this, lowerBound, upperBound);
    }

    public TM getTypedValue()
    {
        return typedValue;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("BoundedStoredValueParamIdImpl {");
        builder.append("identifier: ").append(getKey()).append(", ");
        builder.append("defaultValue: ").append(getValue()).append(", ");
        builder.append("lowerBound: ").append(lowerBound).append(", ");
        builder.append("upperBound: ").append(upperBound).append('}');
        return builder.toString();
    }

    /**
     * The bounds are exposed to subclasses; BoundedParamIdImpl reads them when building its own
     * holder type.
     */
    protected T getLowerBound()
    {
        return lowerBound;
    }

    protected T getUpperBound()
    {
        return upperBound;
    }

    @Override
    public ParamValueHolder toHolder()
    {
        return toBoundedParam();
    }

    @Override
    public TM getDefaultValue()
    {
        return getTypedValue();
    }
}
