/*
 * Key type for Boolean attributes that fixes the data type to BOOLEAN; createValue binds each new
 * value to this definition.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.AttributeDataType;

public class BooleanAttributeDefinition extends AttributeDefinition<Boolean> {
	public BooleanAttributeDefinition(String name, String description) {
		// Short form: neither sortable nor searchable.
		this(name, description, false, false);
	}

	public BooleanAttributeDefinition(String name, String description,
			boolean sortable, boolean searchable)
	{
		super(name, AttributeDataType.BOOLEAN, description, sortable, searchable);
	}

	@Override
	public BooleanAttributeValue createValue(Boolean value) {
		return new BooleanAttributeValue(this, value);
	}
}
