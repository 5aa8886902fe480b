/*
 * Delegates to ObjectUtil.equal, so two nulls compare equal and one null compares unequal.
 */
package com.aurora.mscope.common.util;

/**
 * Object helpers.
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * Null-safe equals.
     */
    public static boolean equal(Object a, Object b) {
        return ObjectUtil.equal(a, b);
    }
}
