/*
 * Makes OwnerListener arrays of a given size as a raw Transformer. A non-Integer argument throws
 * ClassCastException.
 */
package app.annotation.actions;

@SuppressWarnings("rawtypes")
class ListenerSetArrayFactory implements com.aurora.mscope.common.Transformer {

	public OwnerListener[] transform(Integer size) {
		return new OwnerListener[size];
	}

	@Override
	public Object transform(Object value) {
		return transform((Integer) value);
	}
}
