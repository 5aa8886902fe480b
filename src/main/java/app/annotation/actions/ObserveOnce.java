package app.annotation.actions;

import com.aurora.mscope.common.Filter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fire a single action callback on an Observable that eventually matches a filter
 * after possibly firing one or more listener callbacks.  The listener is removed
 * from the observable after a match.
 */
public class ObserveOnce {

	public static <T> void whenMatches(
	final Observable<T> observable,
	final Filter<T> matcher,
	final com.aurora.mscope.common.Callback<T> action) {
		T value = observable.getValue();
		if (matcher.accept(value)) {
			action.call(value);
		} else {
			// Guards against firing twice when the listener and the re-check below both see a
			// match.
			final AtomicBoolean fired = new AtomicBoolean(false);
			final OwnerValueListener<Observable<T>, T> tester = new OwnerValueListener<Observable<T>, T>() {
				public @Override void onValueChanged(Observable<T> owner, T newValue) {
					if (matcher.accept(newValue) && !fired.getAndSet(true)) {
						action.call(newValue);
						observable.removeListener(this);
					}
				}
			};
			// Subscribing comes after the first check, so a change landing between them is caught
			// by the re-check below.
			observable.subscribeRaw(tester);
			
			// make sure another event didn't sneak in
			T current = observable.getValue();
			if (matcher.accept(current) && !fired.getAndSet(true)) {
				action.call(current);
				observable.removeListener(tester);
			}
		}
	}

}
