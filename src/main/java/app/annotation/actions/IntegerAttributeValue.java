/*
 * Integer value bound to its key, with ordering and text inherited from AttributeValue.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.AttributeKey;

public class IntegerAttributeValue extends AttributeValue<Integer> {
	public IntegerAttributeValue(AttributeKey<Integer> definition, Integer value) {
		super(definition, value);
	}
}
