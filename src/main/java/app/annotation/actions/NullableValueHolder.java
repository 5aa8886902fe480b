package app.annotation.actions;

import com.aurora.mscope.common.util.ObjectUtil;

/**
 * A simple implementation of a NullableValue.  Clients can set
 * or clear the internal value.  If no value is set, the getValue method will return the
 * default value supplied in the constructor.
 *
 */
public class NullableValueHolder<T> extends ChangeNotifier<T> 
implements NullableValue<T> {
	private final T defaultValue;
	/**
	 * Null means no value is set, and getValue then returns defaultValue.
	 */
	private volatile T value;
	
	/**
	 * Create an instance that will return the default value if 
	 * no value is explicitly set.
	 * 
	 * @param defaultValue the value returned while no value is set
	 */
	public NullableValueHolder(T defaultValue) {
		super();
		this.defaultValue = defaultValue;
		value = null;
	}

	/**
	 * @see app.annotation.actions.NullableValue#setValue(Object)
	 */
	@Override
	public void setValue(T newValue) {
		// Setting null clears the value. A change fires even when getValue is unchanged, for
		// example when setting a value equal to the default.
		if (!ObjectUtil.equal(this.value, newValue)) {
			this.value = newValue;
			fireChange();
		}
	}

	/**
	 * @see app.annotation.actions.NullableValue#clearValue()
	 */
	@Override
	public void clearValue() {
		if (value != null) {
			value = null;
			fireChange();
		}
	}

	/**
	 * @see app.annotation.actions.Observable#getValue()
	 */
	@Override
	public T getValue() {
		// The volatile field is read once, so the null check and the returned value come from the
		// same read.
		T val = value;
		return val != null ? val : defaultValue;
	}
}
