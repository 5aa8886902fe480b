package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.exception.JPIPConnectionException;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One JPIP request sent over the connection of a comm line handle; its response goes to the
 * handler.
 */
public abstract class PendingRequest implements ResponseChannel {
    private static final int MAX_RETRIES = 3;
    /** Retries made so far per request, across the pending requests issued for it. */
    private static final Map<JpipRequest, Integer> RETRIES = Collections.synchronizedMap(new WeakHashMap<JpipRequest, Integer>());

    final RequestDispatcher dispatcher;
    final JpipRequest request;
    CommLineHandle handle;
    ResponseHandler handler;
    /** Whether the response to this request has brought a data bin. */
    private boolean broughtData;

    protected PendingRequest(RequestDispatcher dispatcher, JpipRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    public void setCommLine(CommLineHandle handle) {
        this.handle = handle;
    }

    public void setHandler(ResponseHandler handler) {
        this.handler = handler;
    }

    public String getDescription() {
        return "request " + request + " on " + handle;
    }

    @Override
    public DataSource getSource() {
        return request;
    }

    /**
     * Sends the line's headers plus the request's fields to the line's path. A 200 response goes
     * to the handler's onResponse, any other status to onFailure; the response is closed after.
     *
     * @throws JPIPConnectionException when there is no connection or it fails
     */
    public void issue() throws JPIPConnectionException {
        Connection connection = handle.getConnection();
        if (connection == null) {
            throw new JPIPConnectionException("No connection for " + getDescription());
        }
        Map<String, String> query = new LinkedHashMap<String, String>(handle.getHeaders());
        query.putAll(request.getFields());
        Connection.Response response;
        try {
            response = connection.request(handle.getPath(), query);
        } catch (IOException e) {
            throw new JPIPConnectionException("Failed to send " + getDescription(), e);
        }
        try {
            if (response.getStatus() == 200) {
                handler.onResponse(this, response.getHeaders(), response.getBody());
            } else {
                handler.onFailure(this, new IOException("HTTP status " + response.getStatus() + " for " + getDescription()));
            }
        } finally {
            response.close();
        }
    }

    /**
     * Passes the response headers to the comm line, which may hand its handle over to a channel.
     */
    public void applyHeaders(Map<String, String> headers) {
        handle.sendData(this, headers);
    }

    /**
     * Notes that the response to this request has brought a data bin.
     */
    void dataArrived() {
        broughtData = true;
    }

    /**
     * Continues a response cut at the byte limit: one that brought data is queued again and its
     * request's retries start afresh; one that brought none counts as a retry.
     */
    public void proceed() {
        if (broughtData) {
            RETRIES.remove(request);
            dispatcher.getRequestQueue().enqueue(request);
        } else {
            retry();
        }
    }

    /**
     * Queues the request again, at most three times; after that the handler gets onFailure.
     */
    public void retry() {
        if (RETRIES.merge(request, 1, Integer::sum) <= MAX_RETRIES) {
            dispatcher.getRequestQueue().enqueue(request);
        } else {
            RETRIES.remove(request);
            handler.onFailure(this, new IOException("Gave up after " + MAX_RETRIES + " retries: " + getDescription()));
        }
    }
}
