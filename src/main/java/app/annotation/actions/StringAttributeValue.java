/*
 * String value bound to its key. getText returns the stored string directly rather than through
 * String.valueOf, and still gives an empty string for null.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.AttributeKey;

public class StringAttributeValue extends AttributeValue<String> {
	public StringAttributeValue(AttributeKey<String> definition, String value) {
		super(definition, value);
	}

	@Override
	public String getText() {
		String val = getValue();
		return val != null ? val : "";
	}
}
