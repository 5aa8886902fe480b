/*
 * Base for typed attribute keys. It stores a name, data type, description and sortable/searchable
 * flags once at construction and exposes them through the AttributeKey getters. Equality and
 * hashing use only name and data type, and ordering uses only the name. toString returns the
 * description, so two definitions that differ only in description or flags are equal.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.ObjectUtil;
import com.aurora.mscope.common.mediaset.AttributeDataType;
import com.aurora.mscope.common.mediaset.AttributeKey;

abstract class AttributeDefinition<C extends Comparable<C>> implements AttributeKey<C> {
	private final String name;
	private final String description;
	private final AttributeDataType dataType;
	private final boolean sortable;
	private final boolean searchable;

	protected AttributeDefinition(String name, AttributeDataType dataType,
			String description, boolean sortable, boolean searchable) {
		this.name = name;
		this.dataType = dataType;
		this.description = description;
		this.searchable = searchable;
		this.sortable = sortable;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public AttributeDataType getDataType() {
		return dataType;
	}

	@Override
	public boolean isSortable() {
		return sortable;
	}

	@Override
	public boolean isSearchable() {
		return searchable;
	}

	/**
	 * Plain String ordering of names; a null name on this side throws NullPointerException.
	 */
	public int compareName(AttributeKey other) {
		return getName().compareTo(other.getName());
	}

	@Override
	public String toString() {
		return description;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		// Any AttributeKey implementation can compare equal here, not only subclasses of this
		// class.
		if (!(o instanceof AttributeKey)) return false;

		AttributeKey that = (AttributeKey) o;

		if (!ObjectUtil.equal(name,that.getName())) {
			return false;
		}
		// Data types are matched by reference.
		if (dataType != that.getDataType()) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (dataType != null ? dataType.hashCode() : 0);
		return result;
	}

	@Override
	public int compareTo(Object o) {
		return compareName((AttributeKey) o);
	}
}
