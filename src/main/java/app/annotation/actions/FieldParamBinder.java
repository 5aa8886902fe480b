/*
 * Keyed action that turns a value into an applier for one property. When the applier runs, it sets
 * the property to a non-null value or resets the property when the value is null.
 */
package app.annotation.actions;

import org.apache.log4j.Logger;

public class FieldParamBinder<T, P extends Enum<P>> extends KeyedModelAction<T, P>
{
    private static final Logger logger = Logger.getLogger(FieldParamBinder.class);
    
    private final ModelProperty<?, T, P> property;

    public FieldParamBinder(ModelProperty<?, T, P> property, PropertyModel<P> model)
    {
        super(model);
        this.property = property;
    }

    protected ModelApplier<P> applierFor(final T value)
    {
        // A new applier is built for each value, and it captures that value for the moment it is
        // later applied.
        return new ModelApplier<P>() {
            public void apply(ModelUpdater updater)
            {
	        try {
                    // A null value clears the parameter instead of setting it.
                    if (value != null)
                        updater.set(property, value);
                    else
                        updater.reset(property);
	        }
	        catch (IllegalArgumentException e) {
	            // The warning records the property, the updater and the value at the point of
	            // failure.
	            logger.warn("Error while trying to set " + property + " in " + updater + " to " + value);
	            // Rethrowing the exception keeps the failure visible to whoever runs the applier;
	            // logging alone would swallow it.
	            throw e;
	        }
            }
        };
    }
}
