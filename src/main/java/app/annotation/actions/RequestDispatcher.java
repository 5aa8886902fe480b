package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JPIPDataListener;
import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.JpipSettings;

import java.util.concurrent.Semaphore;

import org.apache.log4j.Logger;

/**
 * Runs on its own thread. Each queue event releases one permit, and each permit takes one entry
 * from the queue and sends it on its comm line or parks it with the waiting dispatcher.
 */
public class RequestDispatcher implements QueueListener, Runnable
{
    /** Singleton logger instance.*/
    private static final Logger LOG = Logger.getLogger(RequestDispatcher.class);

    /** Thread to run this instance in.*/
    private Thread thread;

    /** Queue of JPIP requests.*/
    private RequestQueue requestQueue;

    /** Handler of requests waiting for their comm line to become ready.*/
    private WaitingRequestDispatcher waitingDispatcher;

    /** Thread to handle waiting requests.*/
    private Thread waitingThread;

    /** Provider of communication lines.*/
    private CommLineProvider provider;

    /** Released once for each queue event.*/
    private Semaphore semaphore;

    public RequestDispatcher(SessionRegistry registry, ServerAddress target, JpipSettings conf, JPIPDataListener listener)
    {
        this.requestQueue = new RequestQueue();
        this.requestQueue.addListener(this);

        this.provider = new CommLineProvider(registry, target, conf);
        this.provider.setFactory(new ResponseHandlerRegistry(listener));
        registry.setClient(this);
        this.waitingDispatcher = new WaitingRequestDispatcher(this);

        // Starts with no permits, so run blocks until the first request is enqueued.
        this.semaphore = new Semaphore(0);
    }

    /**
     * Starts the dispatcher.
     */
    public void start()
    {
        // The waiting-requests thread is started by run on this new thread, not here.
        this.thread = new Thread(this, "JPIPRequestDispatcher");

        this.thread.start();
    }

    /**
     * Stops the dispatcher.
     */
    public void stop()
    {
        if (this.thread != null)
        {
            // Interrupting ends the loop in run, whose finally then interrupts the waiting thread.
            this.thread.interrupt();
            this.thread = null;
        }

        setRunning(false);
    }

    /**
     * Sets the registry the comm line provider builds response handlers from.
     * @param registry handler
     */
    public void addResponseListener(ResponseHandlerRegistry registry)
    {
        this.provider.setFactory(registry);
    }

    public RequestQueue getRequestQueue()
    {
        return this.requestQueue;
    }

    @Override
    public void onQueueEvent()
    {
        RequestDispatcher.LOG.debug("Got notified about queue event");

        // One release per enqueued request keeps the permit count equal to the number of queued
        // entries.
        this.semaphore.release();

    }

    @Override
    public void run()
    {
        this.waitingThread =
        new Thread(this.waitingDispatcher, "JPIPWaitingRequestsDispatcher");
    	this.waitingThread.start();

        try
        {
            // Thread.interrupted clears the flag. An interrupt while blocked in acquire leaves the
            // loop through the catch.
            while (!Thread.interrupted())
            {
                // block until an event will allow to free this thread
                this.semaphore.acquire();

                Dispatchable dispatchable = this.requestQueue.dequeue();

                if (dispatchable == null)
                {
                    continue;
                }

                RequestDispatcher.LOG.debug("Retrieved dispatch request "
                + dispatchable);

                dispatchable.dispatchTo(this);
            }
        }
        catch (InterruptedException e)
        {
        }
        finally
        {
            // The waiting thread is stopped however the loop ends, including by an unchecked
            // exception.
            shutdown();
        }
    }

    /**
     * Dispatches a request on its associated communication line.
     *
     * @param req instance
     */
    void dispatchRequest(JpipRequest req)
    {
        CommLineHandle handle = null;

        try
        {
            // If no comm line can be obtained, the request is dropped without logging.
            handle = this.provider.getCommLine();
        }
        catch (Exception e)
        {
            return;
        }

        // A ready line gets the request at once. Otherwise it waits until an attach or detach event
        // of the line finds it ready.
        if (handle.isReady())
        {

            RequestDispatcher.LOG.debug("Dispatching request " + req
            + " on its dedicated line");

            handle.send(this, req);
        }
        else
        {
            RequestDispatcher.LOG.debug("Queueing request " + req
            + " in waiting queue, dedicated line not ready");

            this.waitingDispatcher.addWaiting(handle, req);
        }
    }

    /**
     * Passes status flag to comm line provider.
     * @param state of dispatcher
     */
    void setRunning(boolean state)
    {
        this.provider.close(state);

    }

    /**
     * Stops the waiting thread.
     */
    private void shutdown()
    {
        RequestDispatcher.LOG.debug("Shutting down RequestDispatcher");

    	// the main loop was broken
        if (this.waitingThread != null)
        {
            this.waitingThread.interrupt();
        }
    }
}
