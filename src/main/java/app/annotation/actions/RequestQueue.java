package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;

import java.util.LinkedList;

import org.apache.log4j.Logger;

/**
 * A queue of outgoing requests that notifies its listeners on each new request.
 */
public class RequestQueue
{
    /** Api logger.*/
    private static final Logger LOG = Logger.getLogger(RequestQueue.class);

    /** List of requests.*/
    private final LinkedList<Dispatchable> requests =
    new LinkedList<Dispatchable>();

    /** List of QueueListener listeners.*/
    private final LinkedList<QueueListener> listeners = new LinkedList<QueueListener>();

    /** Lock guarding the requests.*/
    private final Object requestsLock = new Object();

    /** Lock guarding the listeners.*/
    private final Object listenersLock = new Object();

    /** Package-private constructor.*/
    RequestQueue()
    {
    }

    /**
     * Adds one request to the queue.
     * @param req to be issued
     */
    public void enqueue(JpipRequest req)
    {
	    // The lock is released before notifying, so requestsLock is never held while listener code
	    // runs.
	    synchronized (this.requestsLock)
	    {
            // Each enqueue produces exactly one notification, which keeps counting listeners such
            // as the dispatcher's semaphore in step.
            this.requests.add(new DispatchableRequest(req));
	    }

	    notifyListeners();
    }

    /**
     * Retrieves the first request in the queue.
     * @return first
     */
    Dispatchable dequeue()
    {
        Dispatchable result;

        synchronized (this.requestsLock)
        {
            // Dequeue only after a matching notification. On an empty queue removeFirst throws
            // NoSuchElementException.
            result = this.requests.removeFirst();
        }

        LOG.debug("Popping request " + result);

        return result;
    }

    /**
     * Registers one listener with this list.
     * @param listener handler
     */
    void addListener(QueueListener listener)
    {
	    synchronized (this.listenersLock)
        {
            this.listeners.add(listener);
    	}
    }

    /**
     * Calls the method {@link QueueListener#onQueueEvent()} on each listener.
     */
    private synchronized void notifyListeners()
    {
	    // Notifications are serialized. addListener blocks until an ongoing notification finishes,
	    // so the iteration is never disturbed.
	    synchronized (this.listenersLock)
	    {
	    	for (QueueListener listener : this.listeners)
    		{
		    	listener.onQueueEvent();
            }
	    }
    }
}
