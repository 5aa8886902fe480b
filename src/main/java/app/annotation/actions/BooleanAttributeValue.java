/*
 * Boolean value bound to its key, with all behaviour inherited from AttributeValue.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.AttributeKey;

public class BooleanAttributeValue extends AttributeValue<Boolean> {
	public BooleanAttributeValue(AttributeKey<Boolean> definition, Boolean value) {
		super(definition, value);
	}
}
