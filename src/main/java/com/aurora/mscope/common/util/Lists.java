package com.aurora.mscope.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class Lists {
    private Lists() {
    }

    /**
     * A new, mutable list of the items, in order.
     */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
