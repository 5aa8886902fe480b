package com.aurora.mscope.common.util;

import java.io.Closeable;

/**
 * Stream helpers.
 */
public final class Streams {
    private Streams() {
    }

    /**
     * Closes the stream, if any, ignoring an IOException.
     */
    public static void closeQuietly(Closeable c) {
        StreamUtil.closeQuietly(c);
    }
}
