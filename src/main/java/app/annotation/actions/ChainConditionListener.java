package app.annotation.actions;

/**
 * The listener that will forward any state changes of the underlying conditions.
 */
class ChainConditionListener implements Listener<Condition> {
	final CompositeCondition chain;

	ChainConditionListener(CompositeCondition chain) {
		this.chain = chain;
	}

	@Override
	public void valueChanged(Condition condition) {
		// Any nested condition change triggers a full re-evaluation of the chain.
		chain.reevaluate();
	}
}
