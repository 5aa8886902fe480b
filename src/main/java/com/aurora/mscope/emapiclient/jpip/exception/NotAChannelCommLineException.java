package com.aurora.mscope.emapiclient.jpip.exception;

/**
 * A channel id was asked of a comm line that is not bound to a JPIP channel.
 */
public class NotAChannelCommLineException extends Exception {
    public NotAChannelCommLineException() {
        super("The comm line is not a channel comm line");
    }
}
