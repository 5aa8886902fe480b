/*
 * Makes OwnerValueListener arrays of a given size as a raw Transformer.
 */
package app.annotation.actions;

class ValueListenerArrayFactory implements com.aurora.mscope.common.Transformer {

	public OwnerValueListener[] transform(Integer size) {
		return new OwnerValueListener[size];
	}

	@Override
	public Object transform(Object value) {
		return transform((Integer) value);
	}
}
