package com.aurora.mscope.common.media;

/**
 * Text helpers.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }
}
