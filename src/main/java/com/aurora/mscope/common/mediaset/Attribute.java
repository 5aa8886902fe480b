package com.aurora.mscope.common.mediaset;

/**
 * A value of a media-set attribute, with its key and display text. Comparable is raw, because
 * implementations override compareTo(Object).
 */
@SuppressWarnings("rawtypes")
public interface Attribute<C extends Comparable<C>> extends Comparable {
    AttributeKey<C> getKey();

    C getValue();

    String getText();
}
