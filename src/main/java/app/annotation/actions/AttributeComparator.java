/*
 * Helper for subclasses that compare two media-set items by the value of one attribute key.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.Attribute;
import com.aurora.mscope.common.mediaset.AttributeKey;
import com.aurora.mscope.common.mediaset.MediaSetItem;

import java.util.Comparator;

/**
 * Orders media-set items by attribute values; a missing value sorts last.
 */
@SuppressWarnings("rawtypes")
public abstract class AttributeComparator implements Comparator {
    protected <T extends Comparable<T>> int compareAttribute(AttributeKey<T> key, MediaSetItem a, MediaSetItem b) {
        T x = value(a.getAttribute(key));
        T y = value(b.getAttribute(key));
        if (x == null || y == null) {
            // A null value, from a missing attribute or an attribute holding null, sorts after any
            // present one: x null and y 5 gives 1, and two nulls tie at 0.
            return x == y ? 0 : x == null ? 1 : -1;
        }
        return x.compareTo(y);
    }

    private static <T extends Comparable<T>> T value(Attribute<T> attribute) {
        return attribute != null ? attribute.getValue() : null;
    }
}
