package app.annotation.actions;

/**
 * Action that always sets its property to the value fixed at construction.
 */
public class ConstantParamSetter<T, P extends Enum<P>> extends ModelAction<P>
{
    private final ModelProperty<?, T, P> paramId;
    private final T value;

    public ConstantParamSetter(ModelProperty<?, T, P> paramId, T value, PropertyModel<P> key)
    {
        super(key);
        this.paramId = paramId;
        this.value = value;
    }

    @Override
    public void apply(ModelUpdater<P> g)
    {
        g.set(paramId, value);
    }
}
