/*
 * Stored parameter with identical base and stored types, so it can be returned as a
 * BoundedParamImpl.
 */
package app.annotation.actions;

public class StoredValueModelParameterImpl<T, P extends Enum<P>> extends StoredValueModelParameter<T, T, P> implements BoundedParamImpl<T, P>
{
    public StoredValueModelParameterImpl(ModelProperty<T, T, P> identifier)
    {
	super(identifier);
    }
}
