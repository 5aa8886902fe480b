/*
 * Key type for Integer attributes that fixes the data type to INTEGER. It has only the full
 * constructor, so callers always pass the sortable and searchable flags.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.AttributeDataType;

public class IntegerAttributeDefinition extends AttributeDefinition<Integer> {
	public IntegerAttributeDefinition(String name, String description,
			boolean sortable, boolean searchable)
	{
		super(name, AttributeDataType.INTEGER, description, sortable, searchable);
	}

	@Override
	public IntegerAttributeValue createValue(Integer value) {
		return new IntegerAttributeValue(this, value);
	}
}
