package com.aurora.mscope.common.util;

import java.io.Closeable;

import org.apache.commons.io.IOUtils;

/**
 * Stream helpers.
 */
public final class StreamUtil {
    private StreamUtil() {
    }

    /**
     * Closes the stream, if any, ignoring an IOException.
     */
    public static void closeQuietly(Closeable c) {
        IOUtils.closeQuietly(c);
    }
}
