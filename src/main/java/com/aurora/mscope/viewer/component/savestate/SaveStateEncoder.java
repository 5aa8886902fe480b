package com.aurora.mscope.viewer.component.savestate;

import com.aurora.mscope.viewer.context.application.impl.ViewerContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes a saved viewer state as UTF-8 properties text (readable with {@code Properties.load(Reader)}):
 * the name, the description, then the captured state in its own order, each state key prefixed
 * "state.".
 */
public final class SaveStateEncoder {
    private SaveStateEncoder() {
    }

    public static byte[] encode(ViewerContext context, Object state, String name, String description)
            throws IOException {
        StringBuilder out = new StringBuilder("# viewer state\n");
        line(out, "name", name);
        line(out, "description", description);
        if (state instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) state).entrySet())
                line(out, "state." + e.getKey(), e.getValue());
        } else {
            line(out, "state", state);
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void line(StringBuilder out, String key, Object value) {
        out.append(escape(key).replaceAll("([=: #!])", "\\\\$1")).append('=').append(escape(String.valueOf(value)))
                .append('\n');
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
    }
}
