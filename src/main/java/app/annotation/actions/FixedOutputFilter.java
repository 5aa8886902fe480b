package app.annotation.actions;

import com.aurora.mscope.common.Listener;

/**
 * Output filter that always uses the same fixed value
 */
public class FixedOutputFilter<R, TI, TO extends TI> extends FixedOutput<R, TI, TO>
implements OutputFilter<R,TI,TO> {
	
	/**
	 * Create a new FixedOutputFilter with the supplied value
	 * @param value the constant value that will be returned
	 */
	public FixedOutputFilter(TO value) {
		super(value);
	}
	
	/**
	 * Filter out all candidates
	 * @see app.annotation.actions.OutputFilter#accepts(app.annotation.actions.Candidate)
	 */
	@Override
	public boolean accepts(Candidate<TI> candidate) {
		// Every candidate is rejected whatever its value, so this filter always yields the value
		// given to the constructor.
		return false;
	}
	
	/**
	 * Listeners are ignored
	 */
	public void subscribe(Listener<R, ? super TO> listener) {
	}
}
