/*
 * Identifier carrying a key and a default. Each toStoredParam or toHolder call produces a new
 * StoredValueModelParameter. The default is kept both in the superclass as the base-typed value
 * and here as the typed value.
 */
package app.annotation.actions;

public class StoredValueModelParameterIdentifier<T, TM extends T, P extends Enum<P>> extends AbstractParamIdentifier<T, P> implements ModelProperty<T, TM, P>
{
    private final TM typedValue;

    public StoredValueModelParameterIdentifier(P identifier, TM defaultValue) {
        super(defaultValue, identifier);
        this.typedValue = defaultValue;
    }

    public TM getDefaultValue()
    {
        return typedValue;
    }

    public BoundedParam<T, TM, P> toStoredParam()
    {
        return new StoredValueModelParameter<T, TM, P>(this);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("StoredValueModelParameterIdentifierImpl {");
        builder.append("identifier: ").append(getKey()).append(", ");
        // Prints the base-typed default obtained through getValue.
        builder.append("defaultValue: ").append(getValue()).append('}');
        return builder.toString();
    }

    @Override
    public ParamValueHolder toHolder()
    {
        return toStoredParam();
    }
}
