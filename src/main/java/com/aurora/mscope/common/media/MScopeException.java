package com.aurora.mscope.common.media;

/**
 * A failure to read, decode or render media.
 */
public class MScopeException extends Exception {
    public MScopeException(String message) {
        super(message);
    }
}
