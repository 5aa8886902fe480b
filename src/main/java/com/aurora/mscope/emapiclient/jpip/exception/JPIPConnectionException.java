package com.aurora.mscope.emapiclient.jpip.exception;

/**
 * A JPIP request could not be sent or its connection failed.
 */
public class JPIPConnectionException extends Exception {
    public JPIPConnectionException(String message) {
        super(message);
    }

    public JPIPConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
