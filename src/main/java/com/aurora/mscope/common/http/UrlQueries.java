package com.aurora.mscope.common.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds URL query strings.
 */
public final class UrlQueries {
    private UrlQueries() {
    }

    /**
     * Returns base followed by "?k=v&..." with keys and values URL-encoded as UTF-8, or base
     * unchanged when there are no parameters.
     */
    public static String append(String base, Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder(base);
        char sep = '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            sep = '&';
        }
        return sb.toString();
    }
}
