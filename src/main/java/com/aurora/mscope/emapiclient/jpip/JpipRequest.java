package com.aurora.mscope.emapiclient.jpip;

import app.annotation.actions.DataSource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One JPIP view-window request: its request fields (fsiz, roff, rsiz, layers, len, ...) in order.
 */
public final class JpipRequest implements DataSource {
    private final Map<String, String> fields;

    public JpipRequest(Map<String, String> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    /** @return the request fields, unmodifiable */
    public Map<String, String> getFields() {
        return fields;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JpipRequest && fields.equals(((JpipRequest) o).fields);
    }

    @Override
    public int hashCode() {
        return fields.hashCode();
    }

    @Override
    public String toString() {
        return "JpipRequest" + fields;
    }
}
