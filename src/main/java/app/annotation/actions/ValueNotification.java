/*
 * Notifier recipient that holds one owner and one value and gives the same pair to each
 * OwnerValueListener through onValueChanged.
 */
package app.annotation.actions;

class ValueNotification<O, P> implements Notifier.Recipient<OwnerValueListener<O,P>> {
	private final O owner;
	private final P value;

	ValueNotification(O owner, P value) {
		super();
		this.owner = owner;
		this.value = value;
	}

	/**
	 * @see app.annotation.actions.Notifier.Recipient#accept(java.lang.Object)
	 */
	@Override
	public void accept(OwnerValueListener<O,P> listener) {
		listener.onValueChanged(owner, value);
	}
}
