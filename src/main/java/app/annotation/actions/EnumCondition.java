package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * Base implementation for conditions that observe and evaluate a model keyed by an enumeration type (P).
 * @param <P> Enumeration type whose state is observed by this condition.
 */
public abstract class EnumCondition<P extends Enum<P>> extends ViewerCondition implements StateListener<P>, Destroyable {
	/* The observed model.  */
	protected final ModelState<P> model;
	/* The set of properties that this condition is interested in. */
	private final Property<?,P>[] properties;

	/**
	 * Create an EnumCondition instance.
	 * @param model Model observed by this instance
	 * @param properties Properties whose changes impact the state of this condition
	 */
	protected EnumCondition(ModelState<P> model, Property<?, P>... properties) {
		super();
		this.model = model;
		this.properties = properties;
		// Registered here and removed in destroy(), which must run to detach from the model.
		model.addListener(this);
	}

	@Override
	public boolean isEnabled() {
		// While the model is disabled, accepts() returns true for every key.
		return !model.isDisabled();
	}

	@Override
	public void destroy() {
		try {
			model.removeListener(this);
		} finally {
			super.destroy();
		}
	}

	@Override
	public void stateChanged(ModelState<P> pState, PropertyMatcher<P> changed) {
		// Listeners hear only about changes touching one of the given properties; other changes
		// are ignored.
		if (changed.matches(properties)) changed();
	}
}
