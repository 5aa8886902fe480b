package com.aurora.mscope.common.mediaset;

/**
 * The value of a media-entry property; NONE stands for none.
 */
public final class PropertyValue<C extends Comparable<C>> {
    @SuppressWarnings("rawtypes")
    public static final PropertyValue NONE = new PropertyValue();

    private PropertyValue() {
    }
}
