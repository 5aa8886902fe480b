/*
 * Orders media set items by one attribute key, delegating to compareAttribute in
 * AttributeComparator. compare casts both arguments to MediaSetItem, so any other type throws
 * ClassCastException.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.AttributeKey;
import com.aurora.mscope.common.mediaset.MediaSetItem;

public class SingleKeyComparator<T extends Comparable<T>>
extends AttributeComparator
{
	private final AttributeKey<T> key;

	public SingleKeyComparator(AttributeKey<T> primaryKey) {
		this.key = primaryKey;
	}

	public int compareKeys(MediaSetItem a, MediaSetItem b) {
		return compareAttribute(key, a, b);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareKeys((MediaSetItem)o1, (MediaSetItem)o2);
	}
}
