/*
 * Wraps one JPIP request as a Dispatchable, so dispatching it hands the request to the
 * dispatcher's dispatchRequest.
 */
package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;

public class DispatchableRequest implements Dispatchable
{
    private final JpipRequest request;

    DispatchableRequest(JpipRequest request)
    {
        this.request = request;
    }

    @Override
    public void dispatchTo(RequestDispatcher dispatcher)
    {
        dispatcher.dispatchRequest(this.request);
    }
}
