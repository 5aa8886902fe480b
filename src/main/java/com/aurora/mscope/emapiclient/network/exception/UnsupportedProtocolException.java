package com.aurora.mscope.emapiclient.network.exception;

/**
 * A connection factory cannot open connections for a protocol.
 */
public class UnsupportedProtocolException extends Exception {
    public UnsupportedProtocolException(String protocol) {
        super("Unsupported protocol: " + protocol);
    }
}
