package com.aurora.mscope.common.util;

import java.util.List;

/**
 * Collection helpers.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /**
     * Appends the items with ", " between them.
     */
    public static void appendJoined(Iterable<?> items, StringBuilder target) {
        String separator = "";
        for (Object item : items) {
            target.append(separator).append(item);
            separator = ", ";
        }
    }

    /**
     * Replaces the target's content with the source's. The source is copied first, since it may
     * be the target itself.
     */
    public static <T> void setContents(Iterable<? extends T> source, List<T> target) {
        List<T> copy = Lists.toList(source);
        target.clear();
        target.addAll(copy);
    }

    /**
     * True when an item equals the given one.
     */
    public static boolean contains(Iterable<?> items, Object item) {
        for (Object o : items) {
            if (ObjectUtil.equal(o, item)) {
                return true;
            }
        }
        return false;
    }
}
