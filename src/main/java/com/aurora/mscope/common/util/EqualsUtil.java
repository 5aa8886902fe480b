/*
 * Offers null-safe equality by handing both arguments to ObjectUtil.equal, which uses
 * Objects.equals.
 */
package com.aurora.mscope.common.util;

/**
 * Equality helpers.
 */
public final class EqualsUtil {
    private EqualsUtil() {
    }

    /**
     * Null-safe equals.
     */
    public static boolean areEqual(Object a, Object b) {
        return ObjectUtil.equal(a, b);
    }
}
