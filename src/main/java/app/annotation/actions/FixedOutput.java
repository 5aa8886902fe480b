package app.annotation.actions;

/**
 * Output for a fixed value.
 */
public class FixedOutput<R, TI, TO extends TI> implements Output<R,TI,TO> {
	/**
	 * Fixed for the life of the instance. accept never replaces it, so getValue returns it
	 * whatever context is passed.
	 */
	private final TO value;

	/**
	 * Create a new FixedOutput
	 * @param value the value that will always be returned
	 */
	public FixedOutput(TO value) {
		super();
		this.value = value;
	}

	/**
	 * Get the constant value
	 */
	public TO getValue(R context) {
		return value;
	}

	/**
	 * Ignore values.
	 * FixedOutput instances do not change, so it doesn't matter what candidates are supplied to them.
	 * @see Output#accept(Object)
	 */
	public void accept(TI value) {
		
	}
}
