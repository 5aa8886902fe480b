package com.aurora.mscope.emapiclient.jpip.bin;

import app.annotation.actions.PendingRequest;
import app.annotation.actions.ResponseChannel;

/**
 * Receives what a {@link DataBinReader} parses: each data bin, and the end-of-response reason.
 */
public interface BinReaderCallback {
    void onDataBin(DataBin bin, ResponseChannel channel);

    /** Called for the EOR message with its reason code and body text. */
    void onError(int code, String message, PendingRequest request);
}
