package app.annotation.actions;

/**
 * A fixed output filter whose input and output types are the same.
 */
public class FixedValueSource<R, T> 
extends FixedOutputFilter<R, T, T> 
implements ValueSource<R,T> {

	/**
	 * Create a new FixedValueSource
	 * @param value the constant value that will be returned
	 */
	public FixedValueSource(T value) {
		// Input and output are the same type T, so this fixed value is both.
		super(value);
	}
}
