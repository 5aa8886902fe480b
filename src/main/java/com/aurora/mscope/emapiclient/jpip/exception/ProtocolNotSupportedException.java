package com.aurora.mscope.emapiclient.jpip.exception;

import com.aurora.mscope.emapiclient.jpip.JpipTarget;

/**
 * No connection can be opened for the protocol of a JPIP target.
 */
public class ProtocolNotSupportedException extends Exception {
    public ProtocolNotSupportedException(JpipTarget target) {
        super("Protocol not supported for JPIP target " + target);
    }
}
