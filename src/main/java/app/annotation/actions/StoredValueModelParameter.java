/*
 * Holds an optional stored value for one identifier. null means unset, and reads then fall back to
 * the identifier's defaults. Equality follows the identifier through AbstractParamIdWrapper.
 */
package app.annotation.actions;

class StoredValueModelParameter<T, TM extends T, P extends Enum<P>>
      extends AbstractParamIdWrapper<T, P>
      implements BoundedParam<T, TM, P>
{
    private final ModelProperty<T, TM, P> identifier;
    private TM storedValue = null;

    StoredValueModelParameter(ModelProperty<T, TM, P> identifier)
    {
        super(identifier);
        this.identifier = identifier;
    }

    @Override
    public void destroy()
    {
        storedValue = null;
    }

    @Override
    public boolean isSet()
    {
        return hasValue(storedValue);
    }

    @Override
    public T getBaseValue()
    {
        // The field is read once, so the null check and the returned value come from the same
        // read.
        TM result = this.storedValue;
        // The base getter falls back to the identifier's getValue, and the typed getter falls back
        // to getDefaultValue. For example, with a default of 5 and nothing stored, the result is
        // 5. After setValue(7) it is 7, and after unset it is 5 again.
        return hasValue(result) ? result : identifier.getValue();
    }

    @Override
    public TM getValue()
    {
        TM result = this.storedValue;
        return hasValue(result) ? result : identifier.getDefaultValue();
    }

    @Override
    public void setValue(TM value)
    {
        // null is rejected because a stored null is how this class represents an unset parameter.
        if (value == null)
            throw new IllegalArgumentException("Setting a parameter to null explicitly is not permitted. "
                  + "Use unsetValue() to unset the parameter.");
        this.storedValue = value;
    }

    @Override
    public void unset()
    {
        this.storedValue = null;
    }

    private boolean hasValue(T value)
    {
        return value != null;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("StoredValueModelParameterImpl {");
        builder.append("id: ").append(getProperty().getKey());
        // Prints the stored value itself, which is null when unset, rather than the default.
        builder.append(", value: ").append(storedValue);
        builder.append('}');
        return builder.toString();
    }
}
