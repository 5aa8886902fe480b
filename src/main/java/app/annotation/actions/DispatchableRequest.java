package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JPIPRequest;

/**
 * Queue entry for one JPIP request. Dispatching hands the request to the dispatcher's
 * dispatchRequest.
 */
public class DispatchableRequest implements Dispatchable
{
    private final JPIPRequest request;

    DispatchableRequest(JPIPRequest r)
    {
        this.request = r;
    }

    @Override
    public void dispatchTo(RequestDispatcher dispatcher)
    {
        dispatcher.dispatchRequest(this.request);
    }
}
