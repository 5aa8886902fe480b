package com.aurora.mscope.emapiclient.jpip;

import java.util.Map;

/**
 * JPIP client settings: the fields written into every request. The server address is passed
 * separately, as a setting of the request dispatcher.
 */
public class JpipSettings {

    /** @return the fields every request carries: the JPP-stream return type */
    public Map<String, String> getRequestFields() {
        return Map.of("type", "jpp-stream");
    }
}
