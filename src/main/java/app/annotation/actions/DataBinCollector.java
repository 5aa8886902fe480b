package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.DataBinKey;
import com.aurora.mscope.emapiclient.jpip.JPIPDataListener;
import com.aurora.mscope.emapiclient.jpip.bin.DataBin;

/**
 * Forwards received data bins to the JPIP listener.
 */
public class DataBinCollector implements ResponseBinListener
{
    /** Number of received data bins.*/
    private int binCount;

    /** Listener.*/
    private JPIPDataListener jpipListener;

    /** Number of data bins received since the last response started.*/
    private int pendingCount;

    /**
     * Creates a collector and hooks up the listener.
     * @param listener to be pinged with data
     */
    public DataBinCollector(JPIPDataListener listener)
    {
        super();

        this.binCount = 0;
	    this.pendingCount = 0;
	    this.jpipListener = listener;
    }

    /**
     * Each bin goes to the JPIP listener keyed by its class and id. binCount is never reset, while
     * pendingCount restarts at each onStart.
     */
    public void onDataBin(DataBin bin, ResponseChannel chan)
    {
	    this.binCount ++;
	    this.pendingCount ++;
        this.jpipListener.onDataBin(new DataBinKey(bin.getBinClass(), bin.getBinId()), bin);
    }

    /**
     * Bin errors are ignored here. ResponseProcessor.onError handles retries.
     */
    public void onError(int reason, String error, PendingRequest request)
    {
    }

    @Override
    public void onStart(ResponseChannel chan)
    {
        this.pendingCount = 0;
    }

    @Override
    public void onEnd(ResponseChannel chan)
    {
    }

    @Override
    public void onClose(ResponseChannel chan)
    {
    }
}
