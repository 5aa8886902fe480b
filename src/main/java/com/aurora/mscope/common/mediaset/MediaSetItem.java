package com.aurora.mscope.common.mediaset;

/**
 * An item of a media set, carrying attributes.
 */
public interface MediaSetItem {
    /**
     * The item's attribute for the key, or null when it has none.
     */
    <C extends Comparable<C>> Attribute<C> getAttribute(AttributeKey<C> key);
}
