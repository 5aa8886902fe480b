/*
 * onResponse drives each reply: it tells every listener the response has started, applies the
 * headers to the request, reads the body with a DataBinReader, and then signals the end. The
 * reader calls back into this object, and onDataBin marks the request as having received data
 * before it passes the bin on. A runtime exception while reading makes the request retry, while
 * any other exception goes through onFailure, which closes each listener with the request. onError
 * closes each listener with null, since no request is known. The pending request itself serves as
 * the response channel that listeners receive.
 */
package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.bin.BinReaderCallback;
import com.aurora.mscope.emapiclient.jpip.bin.DataBin;
import com.aurora.mscope.emapiclient.jpip.bin.DataBinReader;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Response handler that reads data bins and forwards them to the registered
 * bin listeners.
 */
public class ResponseProcessor implements ResponseHandler, BinReaderCallback
{
    /** Apache log4j logger.*/
    private static final Logger logger =
    Logger.getLogger(ResponseProcessor.class);

    /** Handlers.*/
    private List<ResponseBinListener> binListeners;

    /** Reader of data bins.*/
    DataBinReader binReader;

    /** Comm line the responses arrive on.*/
    CommLineHandle commLine;



    /**
     * Constructor with dispatch.
     * @param line to comm with
     */
    public ResponseProcessor(CommLineHandle line)
    {
    	super();

        this.binListeners = new LinkedList<ResponseBinListener>();
        this.commLine = line;
        // One reader is created per processor and reused for every response on the line.
        this.binReader = new DataBinReader();
    }

    @Override
    public void onResponse(PendingRequest request, Map<String, String> headers,
                            InputStream stream)
    {
        for (ResponseBinListener listener : this.binListeners)
        {
            // The PendingRequest serves as the ResponseChannel, so listeners can tell responses
            // apart.
            listener.onStart(request);
        }

        if (ResponseProcessor.logger.isDebugEnabled())
        {
            ResponseProcessor.logger.debug("Received response for " + request);
        }

        handleHeaders(request, headers);
        // handleBody catches its own exceptions, so onEnd still reaches every listener after a
        // retried or failed read.
        handleBody(request, stream);

        for (ResponseBinListener listener : this.binListeners)
        {
            listener.onEnd(request);
        }
    }

    /**
     * Applies the response headers to the request.
     * @param request the response belongs to
     * @param headers of the response
     */
    private void handleHeaders(PendingRequest request, Map<String, String> headers)
    {
        if (ResponseProcessor.logger.isDebugEnabled())
        {
            ResponseProcessor.logger
                .debug("Handling response headers for " + request);
        }

        // Headers are applied before the body is read, so the request is updated before any bin
        // arrives.
        request.applyHeaders(headers);

        if (ResponseProcessor.logger.isDebugEnabled())
        {
            for (Map.Entry<String, String> entry : headers.entrySet())
            {
                ResponseProcessor.logger.debug("Response header " + entry.getKey()
                + ": " + entry.getValue());
            }
        }
    }

    private void handleBody(PendingRequest request, InputStream stream)
    {
        ResponseProcessor.logger.debug("Handling response body for " + request);

        try
        {
            // This object is the callback and the request is the channel, which is why onDataBin
            // can cast the channel back to PendingRequest.
            this.binReader.read(stream, this, request);

            if (ResponseProcessor.logger.isDebugEnabled())
            {
                ResponseProcessor.logger
                    .debug("Finished handling response body for " + request);
            }
        }
        catch (RuntimeException e)
        {
            ResponseProcessor.logger.warn("Failed reading databin for "
                + request, e);
            // A runtime exception retries the request without closing the listeners.
            request.retry();
        }
        catch (Exception e)
        {
            // Checked exceptions, such as I/O errors from the stream, are treated as a request
            // failure.
            onFailure(request, e);
        }
    }

    @Override
    public void onFailure(PendingRequest request, Exception e)
    {
        ResponseProcessor.logger.warn(
            "Received Exception " + e.toString() + " : " + request.getDescription(), e);

        for (ResponseBinListener listener : this.binListeners)
        {
            listener.onClose(request);
        }
    }

    @Override
    public void onError(Exception e)
    {
        ResponseProcessor.logger.warn("Received Exception " + e.toString(), e);

        for (ResponseBinListener listener : this.binListeners)
        {
            // No request is known here, so listeners receive a null channel.
            listener.onClose(null);
        }
    }

    public void onDataBin(DataBin dataBin, ResponseChannel chan)
    {
        // The reader hands on the request whose response brought the bin.
        ((PendingRequest) chan).dataArrived();
        // The request is marked before any listener sees the bin.
        for (ResponseBinListener listener : this.binListeners)
        {
            listener.onDataBin(dataBin, chan);
        }
    }

    /**
     * Unlike exceptions from handleBody, reader-reported errors never reach the listeners'
     * onClose.
     */
    public void onError(int reason, String error, PendingRequest request)
    {
        // Errors with other reasons are dropped without logging.
        switch (reason)
        {
            case 4:
                // a response cut at the byte limit is continued
                request.proceed();
            break;
        }
    }

    /**
     * Duplicates are kept, so a listener added twice receives each event twice.
     */
    public void addBinListener(ResponseBinListener listener)
    {
        this.binListeners.add(listener);
    }

}
