package app.annotation.actions;

import org.apache.log4j.Logger;

/**
 * Binds a value given per call to one model property. The handler captures the value when created
 * and applies it only when apply runs.
 */
public class FieldParamBinder<T, P extends Enum<P>> extends KeyedModelAction<T, P>
{
    private static final Logger logger = Logger.getLogger(FieldParamBinder.class);
    
    private final ModelProperty<?, T, P> paramId;

    public FieldParamBinder(ModelProperty<?, T, P> paramId, PropertyModel<P> key)
    {
        super(key);
        this.paramId = paramId;
    }

    protected ModelApplier<P> applierFor(final T o)
    {
        return new ModelApplier<P>() {
            public void apply(ModelUpdater g)
            {
	        try {
                    // A null value clears the parameter instead of setting it.
                    if (o != null)
                        g.set(paramId, o);
                    else
                        g.reset(paramId);
	        }
	        catch (IllegalArgumentException e) {
	            // Logs the property, updater and value before rethrowing, so the caller still sees
	            // the failure.
	            logger.warn("Error while trying to set " + paramId + " in " + g + " to " + o);
	            throw e;
	        }
            }
        };
    }
}
