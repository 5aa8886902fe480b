package com.aurora.mscope.common.util;

import java.util.StringJoiner;

/**
 * String helpers.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * The non-null items as text, with the separator between them.
     */
    public static String join(Iterable<?> items, String separator) {
        StringJoiner joiner = new StringJoiner(separator);
        for (Object item : items) {
            if (item != null) {
                joiner.add(String.valueOf(item));
            }
        }
        return joiner.toString();
    }
}
