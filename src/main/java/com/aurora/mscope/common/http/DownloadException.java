package com.aurora.mscope.common.http;

/**
 * A failed download, with the kind of failure when known. Deliberately not an IOException.
 */
public class DownloadException extends Exception {
    /**
     * Kind of download failure.
     */
    public enum Type {
        TIMEOUT, CONNECTION_FAILED, UNEXPECTED
    }

    private final Type type;

    /**
     * An IO failure; the type stays null.
     */
    public DownloadException(Exception cause) {
        this(cause, null);
    }

    public DownloadException(Exception cause, Type type) {
        super(cause);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
