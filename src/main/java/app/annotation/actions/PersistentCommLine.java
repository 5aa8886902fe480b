package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;
import com.aurora.mscope.emapiclient.jpip.exception.JPIPConnectionException;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Session line that issues one initial request. isClosed is true only until that request is sent
 * or the line is finished or closed.
 */
public abstract class PersistentCommLine extends CommLine
                                         implements CommLineSource
{
    /** Apache log4j logger.*/
    private static final Logger LOG =
                                    Logger.getLogger(PersistentCommLine.class);

    /** Owner of this line.*/
    final SessionHandle owner;

    /** Whether the initial request has not been issued yet.*/
    private boolean initialPending;

    /**
     * Initializes the comm line object.
     * @param handle to set
     * @param info initial
     */
    PersistentCommLine(SessionHandle handle, JpipTarget info)
    {
        super(info);

        this.initialPending = true;

        this.owner = handle;
    }

    @Override
    public synchronized boolean isClosed()
    {
        return this.initialPending;
    }

    /**
     * Issues the initial request on this line.
     *
     * @param dispatcher owner
     * @param handle link
     * @param handler of responses
     * @param req to run
     * @throws JPIPConnectionException exception
     */
    @Override
    public synchronized void send(RequestDispatcher dispatcher, CommLineHandle handle,
                                ResponseHandler handler, JpipRequest req)
               throws JPIPConnectionException
    {
        // Preconditions: handle is the owner's handle and no request has been sent yet. Both are
        // checked only when assertions are enabled.
        assert (this.owner.getHandle() == handle);

        assert (this.initialPending);
        // Cleared before issuing, so isClosed turns false even if preparing or issuing throws.
        this.initialPending = false;

        PersistentCommLine.LOG.debug("Issuing initial request for " + req);

        prepareRequest(req);
        createRequest(dispatcher, handle, handler, req).issue();
    }

    /**
     * Adds extra parameter.
     * @param req to be updated
     */
    void prepareRequest(JpipRequest req)
    {
        // Written into the shared parameter map, where it stays for all later getHeaders calls.
        this.queryParams.put("cnew", "http");

    }

    PendingRequest createRequest(RequestDispatcher dispatcher, CommLineHandle handle,
                            ResponseHandler handler, JpipRequest req)
    {
        // Line and handler are bound before issue is called.
        PendingRequest result = new HttpPendingRequest(dispatcher, req);
        result.setCommLine(handle);
        result.setHandler(handler);

        return result;
    }

    @Override
    public void sendData(ResponseChannel channel, Map<String, String> headers)
    {
        ResponseHeaderProcessor.process(this, headers);
    }

    @Override
    public CommLineHandle getCommLine()
    {
        return this.owner.getHandle();
    }

    @Override
    void doClose()
    {
        // Closing the line also closes the owning session. Finishing does not.
        this.initialPending = false;
        this.owner.close();
    }

    @Override
    void doFinish(SessionHandle handle)
    {
        this.initialPending = false;
    }
}
