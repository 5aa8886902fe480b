package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;

/**
 * A request job issued on its connection's worker.
 */
class DefaultRequestJob extends RequestJob {
    DefaultRequestJob(RequestDispatcher dispatcher, JpipRequest request) {
        super(dispatcher, request);
    }
}
