/*
 * Labeled attributes held as a string map, with NO_OP giving an empty label and an empty,
 * immutable map.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Labeled;

import java.util.Collections;
import java.util.Map;

public interface MediaAttributes extends Labeled {
    static final MediaAttributes NO_OP = new NoOpMediaAttributes();

    Map<String,String> attributes();

    static final class NoOpMediaAttributes implements MediaAttributes {
        @Override
        public String getLabel() {
            return "";
        }

        @Override
        public Map<String, String> attributes() {
            return Collections.emptyMap();
        }
    }
}
