package com.aurora.mscope.common.mediaset;

/**
 * The key of a media-set attribute: its name, data type and whether it can be sorted and searched.
 * Comparable is raw, because implementations override compareTo(Object).
 */
@SuppressWarnings("rawtypes")
public interface AttributeKey<C extends Comparable<C>> extends Comparable {
    String getName();

    AttributeDataType getDataType();

    boolean isSortable();

    boolean isSearchable();

    /**
     * A value of this key.
     */
    Attribute<C> createValue(C value);
}
