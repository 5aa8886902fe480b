package com.aurora.mscope.common.util;

/**
 * Formats a message pattern with its arguments.
 */
public interface MessageFormatter {
    String format(String pattern, Object... arguments);
}
