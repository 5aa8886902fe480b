package com.aurora.mscope.imaging.util;

/**
 * View parameters passed from a producer's render call to its tile client; opaque to the producer.
 */
public final class ViewContext {
}
