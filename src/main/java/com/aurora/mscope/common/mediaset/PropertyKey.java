package com.aurora.mscope.common.mediaset;

/**
 * The key of a media-entry property; NONE stands for none.
 */
public final class PropertyKey<C extends Comparable<C>> {
    @SuppressWarnings("rawtypes")
    public static final PropertyKey NONE = new PropertyKey();

    private PropertyKey() {
    }
}
