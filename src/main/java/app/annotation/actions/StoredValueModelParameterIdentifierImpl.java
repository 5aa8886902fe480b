/*
 * Identifier with identical base and stored types. toHolder and toStoredParam both return a new
 * StoredValueModelParameterImpl instead of the superclass's holder.
 */
package app.annotation.actions;

public class StoredValueModelParameterIdentifierImpl<T, P extends Enum<P>> extends StoredValueModelParameterIdentifier<T, T, P> implements SimpleModelProperty<T,P>
{
    public StoredValueModelParameterIdentifierImpl(P identifier, T defaultValue)
    {
	super(identifier, defaultValue);
    }

    public BoundedParamImpl<T, P> toStoredParamImpl()
    {
        return new StoredValueModelParameterImpl<T, P>(this);
    }

    @Override
    public BoundedParam toStoredParam()
    {
        return toStoredParamImpl();
    }

    public ParamValueHolder toHolder()
    {
	return toStoredParamImpl();
    }
}
