package com.aurora.mscope.common.media;

/**
 * String helpers.
 */
public final class Strings {
    private Strings() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }
}
