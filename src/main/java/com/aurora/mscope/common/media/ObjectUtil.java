/*
 * Offers the null-safe equality check in the media package by delegating to the util package's
 * ObjectUtil.
 */
package com.aurora.mscope.common.media;

/**
 * Object helpers.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    /**
     * Null-safe equals.
     */
    public static boolean equal(Object a, Object b) {
        return com.aurora.mscope.common.util.ObjectUtil.equal(a, b);
    }
}
