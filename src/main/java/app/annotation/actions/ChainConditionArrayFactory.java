package app.annotation.actions;

/**
 * The factory used to produce new Condition arrays.
 */
class ChainConditionArrayFactory implements com.aurora.mscope.common.Factory<Condition[], Integer> {
	final CompositeCondition chain;

	ChainConditionArrayFactory(CompositeCondition chain) {
		this.chain = chain;
	}

	@Override
	public Condition[] create(Integer input) {
		// Returns a new array of exactly the requested length, filled with nulls.
		return new Condition[input];
	}
}
