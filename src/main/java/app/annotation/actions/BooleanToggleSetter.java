/*
 * Model action that inverts one boolean property each time it is applied.
 */
package app.annotation.actions;

public class BooleanToggleSetter<P extends Enum<P>> extends ModelAction<P>
{
    private final ModelProperty<Boolean, Boolean, P> paramId;
    
    public BooleanToggleSetter(ModelProperty<Boolean, Boolean, P> paramId, PropertyModel<P> model)
    {
        super(model);
        this.paramId = paramId;
    }

    @Override
    public void apply(ModelUpdater<P> updater)
    {
	// The current value is read through the same updater that writes the negation, so the new
	// value depends on the state that updater sees.
	updater.set(paramId, !updater.get(paramId));
    }
}
