package app.annotation.actions;

/**
 * The subscription that removes the Condition from the chain.
 */
class ChainConditionSubscription implements com.aurora.mscope.common.Subscription {
	final Condition condition;
	final CompositeCondition chain;

	ChainConditionSubscription(CompositeCondition chain, Condition condition) {
		this.chain = chain;
		this.condition = condition;
	}

	@Override
	public void unsubscribe() {
		// Under the composite's lock, as subscribe is.
		synchronized (chain) {
			condition.removeListener(CompositeCondition.listenerOf(chain));
			CompositeCondition.conditionsOf(chain).remove(condition);
			// Re-evaluation runs after the listener and condition are removed, so it sees the reduced
			// chain.
			chain.reevaluate();
		}
	}
}
