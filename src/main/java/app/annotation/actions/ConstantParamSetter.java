/*
 * Model action that writes one fixed value, chosen at construction, to one property each time it
 * is applied.
 */
package app.annotation.actions;

public class ConstantParamSetter<T, P extends Enum<P>> extends ModelAction<P>
{
    private final ModelProperty<?, T, P> property;
    private final T value;

    public ConstantParamSetter(ModelProperty<?, T, P> property, T value, PropertyModel<P> model)
    {
        super(model);
        this.property = property;
        this.value = value;
    }

    @Override
    public void apply(ModelUpdater<P> updater)
    {
        updater.set(property, value);
    }
}
