package app.annotation.actions;

/**
 * Resets each given property in argument order. With no properties, apply changes nothing.
 */
public class MultiParamSetter<P extends Enum<P>> extends ModelAction<P>
{
    private final ModelProperty<?, ?, P>[] paramIds;
    
    @SuppressWarnings("unchecked")
    public MultiParamSetter(PropertyModel<P> model, ModelProperty<?, ?, P> ... paramIds)
    {
        super(model);
        this.paramIds = paramIds;
    }

    @Override
    public void apply(ModelUpdater<P> updater)
    {
	for (ModelProperty<?, ?, P> property : paramIds)
	    updater.reset(property);
    }
}
