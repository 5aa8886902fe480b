/*
 * Notifier recipient that passes one fixed owner to each OwnerListener it is given, through
 * onOwnerChanged.
 */
package app.annotation.actions;

class OwnerNotification<O> implements Notifier.Recipient<OwnerListener<O>> {
	private final O owner;

	OwnerNotification(O owner) {
		super();
		this.owner = owner;
	}

	/**
	 * @see app.annotation.actions.Notifier.Recipient#accept(java.lang.Object)
	 */
	@Override
	public void accept(OwnerListener<O> listener) {
		listener.onOwnerChanged(owner);
	}
}
