/*
 * Orders media set items by a primary attribute key and falls back to a secondary key only when
 * the primary comparison returns 0. The per-key comparison comes from compareAttribute in
 * AttributeComparator.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.AttributeKey;
import com.aurora.mscope.common.mediaset.MediaSetItem;

public class PairComparator<T1 extends Comparable<T1>, T2 extends Comparable<T2>>
extends AttributeComparator
{
	private final AttributeKey<T1> firstKey;
	private final AttributeKey<T2> secondKey;

	public PairComparator(AttributeKey<T1> primaryKey,
			AttributeKey<T2> secondaryKey) {
		this.firstKey = primaryKey;
		this.secondKey = secondaryKey;
	}

	public int compareKeys(MediaSetItem a, MediaSetItem b) {
		int result = compareAttribute(firstKey, a, b);
		if (result == 0) {
			result = compareAttribute(secondKey, a, b);
		}
		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Both arguments must be MediaSetItem; anything else throws ClassCastException.
		return compareKeys((MediaSetItem)o1, (MediaSetItem)o2);
	}
}
