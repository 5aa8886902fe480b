package app.annotation.actions;

/**
 * Called once per enqueued request, on the thread that enqueued it.
 */
interface QueueListener
{
    /**
     * Called when a request was added to the request queue.
     */
    void onQueueEvent();
}
