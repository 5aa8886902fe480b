/*
 * Key type for String attributes that fixes the data type to STRING; createValue returns a
 * StringAttributeValue bound to this definition.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.AttributeDataType;

public class StringAttributeDefinition extends AttributeDefinition<String> {
	public StringAttributeDefinition(String name, String description,
			boolean sortable, boolean searchable)
	{
		super(name, AttributeDataType.STRING, description, sortable, searchable);
	}

	@Override
	public StringAttributeValue createValue(String value) {
		return new StringAttributeValue(this, value);
	}
}
