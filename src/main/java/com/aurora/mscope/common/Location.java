package com.aurora.mscope.common;

/**
 * Marker for a location that an item can be mapped to.
 */
public interface Location {
}
