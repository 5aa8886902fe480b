package com.aurora.mscope.ems.imaging.virtual.util;

import com.aurora.mscope.common.media.MScopeException;

/**
 * A slide file is in a format no reader supports.
 */
public class FormatNotSupportedException extends MScopeException {
    public FormatNotSupportedException(String message) {
        super(message);
    }
}
