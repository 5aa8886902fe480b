package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.bin.BinReaderCallback;

/**
 * Listener for data bins and response reading events.
 */
public interface ResponseBinListener extends BinReaderCallback
{
    /**
     * Pings on the begin of reading.
     * @param chan of receiving
     */
    void onStart(ResponseChannel chan);

    /**
     * Pings on the end of reading.
     * @param chan of receiving
     */
    void onEnd(ResponseChannel chan);

    /**
     * Pings when receiving a response failed.
     * @param chan of receiving, may be null
     */
    void onClose(ResponseChannel chan);
}
