package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.apache.log4j.Logger;

/**
 * Parks requests for comm lines that are not ready. Any attach or detach event of a waiting line
 * wakes the loop, which sends all requests of every line that is ready by then and stops listening
 * to it.
 */
public class WaitingRequestDispatcher implements CommLineListener, Runnable
{
    /** Apache log4j logger.*/
    private static final Logger LOG =
                                    Logger.getLogger(WaitingRequestDispatcher.class);

    /** Requests waiting for each comm line.*/
    private final Map<CommLineHandle, List<JpipRequest>> waiting;

    /** Released on each comm line event.*/
    private final Semaphore available;

    /** Dispatcher used to re-issue the requests.*/
    private RequestDispatcher dispatcher;

    /**
     * Simple constructor.
     * @param dispatcher executor to order
     */
    WaitingRequestDispatcher(RequestDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
        this.available = new Semaphore(0);
        this.waiting =
                        new HashMap<CommLineHandle, List<JpipRequest>>();
    }

    /**
     * Keeps a request until its comm line is ready.
     * @param handle line waiting for
     * @param request to be assigned
     */
    void addWaiting(CommLineHandle handle, JpipRequest request)
    {
        LOG.debug("Added waiting request " + request
        + " for comm line " + handle);

        synchronized (this.waiting)
        {
            // Registers as listener only for a line's first parked request, so each line has at
            // most one registration, removed once its requests are sent.
            if (!this.waiting.containsKey(handle))
            {
                this.waiting.put(handle, new LinkedList<JpipRequest>());

                handle.addListener(this);
            }

            this.waiting.get(handle).add(request);
        }
    }

    @Override
    public void onAttached(CommLineHandle src)
    {
        LOG.debug("Received data event from comm line " + src);

        // One permit per event. Every permit rescans all lines, so surplus permits cost only a
        // scan.
        this.available.release();
    }

    @Override
    public void onDetached(CommLineHandle src)
    {
        LOG.debug("Received data event from comm line " + src);

        this.available.release();
    }

    @Override
    public void run()
    {
        try
        {
    		while (!Thread.interrupted())
            {
                // Rescans every waiting line, not just the one that signalled.
                this.available.acquire();

                synchronized (this.waiting)
                {
                    Iterator<Map.Entry<CommLineHandle, List<JpipRequest>>> it =
                    this.waiting.entrySet().iterator();

                    while (it.hasNext())
                    {
                        Map.Entry<CommLineHandle, List<JpipRequest>> entry = it.next();
                        CommLineHandle line = entry.getKey();

                        if (line.isReady())
                        {
                            LOG.debug("Comm line " + line + " is ready now");

                            // Requests are sent in the order they were parked, while the waiting
                            // lock is held, so addWaiting blocks until the batch is out.
                            for (JpipRequest request : entry.getValue())
                            {
                                LOG.debug("Re-issuing request " + request
                                + " on " + line);

                                line.send(this.dispatcher, request);
                            }

                            line.removeListener(this);
                            // Removed through the iterator so the map can shrink during the scan
                            // without ConcurrentModificationException.
                            it.remove();
                        }
                    }
    			}
            }
        }
        catch (InterruptedException e)
        {
        }
        finally
        {
            // Requests still parked at shutdown are discarded unsent.
            shutdown();
        }
    }

    /**
     * Unregisters from all comm lines and drops the waiting requests.
     */
    private void shutdown()
    {
        // Holding the lock keeps addWaiting from registering new lines during the cleanup.
        synchronized (this.waiting)
        {
            LOG.debug("Shutting down WaitingRequestDispatcher");

            Iterator<Map.Entry<CommLineHandle, List<JpipRequest>>> it =
                this.waiting.entrySet().iterator();

            while (it.hasNext())
            {
                Map.Entry<CommLineHandle, List<JpipRequest>> entry = it.next();
                CommLineHandle line = entry.getKey();
                line.removeListener(this);
                it.remove();
            }
        }
    }

}
