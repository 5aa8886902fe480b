package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;

/**
 * A pending request issued on the calling thread.
 */
class HttpPendingRequest extends PendingRequest {
    HttpPendingRequest(RequestDispatcher dispatcher, JpipRequest request) {
        super(dispatcher, request);
    }
}
