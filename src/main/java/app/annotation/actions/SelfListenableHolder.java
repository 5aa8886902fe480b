package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * A {@link ListenableHolder} that registers itself as the listener
 * with its delegate and is itself listenable.
 * 
 */
public abstract class SelfListenableHolder<T extends Listenable<OwnerValueListener<T,P>>, P>
extends ListenableHolder<T,T,OwnerValueListener<T,P>,P> 
implements Swappable<T>, Listenable<OwnerValueListener<T,P>>, OwnerValueListener<T,P>, Destroyable {

	public SelfListenableHolder(T delegate) {
		super(delegate);
	}

	/**
	 * @return this instance as the listener registered with the delegate
	 */
	protected OwnerValueListener<T, P> asListener() {
		return this;
	}
	
	/**
	 * The holder itself is registered with the delegate, so delegate events arrive at
	 * onValueChanged.
	 */
	@Override
	protected OwnerValueListener<T, P> getOwner() {
		return asListener();
	}

	/**
	 * Registers an untyped listener with this holder
	 * @see app.annotation.actions.ListenableHolder#addListener(OwnerValueListener)
	 */
	@Override
	public void subscribeRaw(Object listener) {
		// The cast checks only the OwnerValueListener type. Other objects throw ClassCastException.
		super.addListener((OwnerValueListener<T, P>) listener);
	}		
}
