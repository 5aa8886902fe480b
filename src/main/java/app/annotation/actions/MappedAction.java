package app.annotation.actions;

import com.aurora.mscope.common.Converter;

import org.apache.log4j.Logger;

/**
 * Creates actions that are provided with a context string, then converted
 * into an appropriate update type.
 * @param <I> Context type / parameter for the action invocation
 * @param <T> The type of parameter for the state change action
 * @param <P> The type of parameters that may be updated by the invocation handler
 */
public class MappedAction<I,T,P extends Enum<P>> extends KeyedModelAction<I, P> {
	private static final Logger log = Logger.getLogger(FieldParamBinder.class);
	/* The property to be update with converted actions. */
	private final ModelProperty<?,T,P> property;
	/* The converter to change generic key values into an appropriate parameter value. */
	private final Converter<I,T> converter;

	/**
	 * Create a MappedAction using the provided property model.
	 * @param property The property who's value, when not null, will be set
	 * @param converter The converter to change generic key values into an
	 * appropriate parameter value
	 * @param model Model to subscribe for updates
	 */
	public MappedAction(ModelProperty<?,T,P> property, Converter<I,T> converter, PropertyModel<P> model) {
		super(model);
		this.property = property;
		this.converter = converter;
	}

	@Override
	protected ModelApplier<P> applierFor(final I key) {
		return new ModelApplier<P>() {
			@Override
			public void apply(ModelUpdater<P> updater) {
				// Conversion happens at apply time and outside the try, so converter failures are
				// not logged here. A null result resets the property.
				final T value = converter.convert(key);
				try {
					if (value != null) {
						updater.set(property, value);
					} else {
						updater.reset(property);
					}
				} catch (IllegalArgumentException e) {
					// The failing value is logged and the exception rethrown, so the caller of
					// model.apply still sees it.
					log.warn("Error while trying to set " + property + " in " + updater + " to " + value);
					throw e;
				}
			}
		};
	}
}
