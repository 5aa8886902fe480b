/*
 * Base for an attribute value bound to its key. It holds one Comparable value, which may be null,
 * renders it as text and orders values with nulls placed after non-null ones. Equality and hashing
 * combine key and value, and compareTo delegates to compareValue.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.Attribute;
import com.aurora.mscope.common.mediaset.AttributeKey;

abstract class AttributeValue<C extends Comparable<C>> implements Attribute {
	private final C value;
	private final AttributeKey<C> definition;

	public AttributeValue(AttributeKey<C> definition, C value) {
		this.definition = definition;
		this.value = value;
	}

	@Override
	public AttributeKey<C> getKey() {
		return definition;
	}

	@Override
	public C getValue() {
		return value;
	}

	@Override
	public String getText() {
		C val = getValue();
		return val != null ? String.valueOf(val) : "";
	}

	@SuppressWarnings("unchecked")
	public int compareValue(Attribute<C> other) {
		boolean otherHasValue = (other != null) && (other.getValue() != null);
		if (value == null) {
			return otherHasValue ? 1 : 0;
		} else if (otherHasValue) {
			return value.compareTo(other.getValue());
		} else {
			return -1;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AttributeValue)) return false;

		AttributeValue<?> that = (AttributeValue<?>) o;

		if (definition != null ? !definition.equals(that.definition) : that.definition != null) return false;
		if (value != null ? !value.equals(that.value) : that.value != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = value != null ? value.hashCode() : 0;
		result = 31 * result + (definition != null ? definition.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		C val = getValue();
		// A null definition makes this throw NullPointerException.
		return definition.toString() + ": " + (val != null ? val.toString() : "-");
	}

	@Override
	public int compareTo(Object o) {
		return compareValue((Attribute)o);
	}
}
