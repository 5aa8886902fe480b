package com.aurora.mscope.common.media;

/**
 * String helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Replaces every occurrence of search; a null text gives null.
     */
    public static String replace(String text, String search, String replacement) {
        return text == null ? null : text.replace(search, replacement);
    }
}
