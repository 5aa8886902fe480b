package app.annotation.actions;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * One queue fed through several channels. Takers are served round-robin over the channels that
 * hold items, so no channel starves the others.
 */
public class SharedQueue<T> {
    private final List<Channel<T>> channels = new ArrayList<Channel<T>>();
    private int next;

    public synchronized Channel<T> openChannel() {
        Channel<T> channel = new Channel<T>(this);
        channels.add(channel);
        return channel;
    }

    /**
     * Closes the channel and drops its pending items; null or an already closed channel is ignored.
     */
    public synchronized void closeChannel(Channel<T> channel) {
        if (channel != null && channels.remove(channel)) {
            channel.closed = true;
            channel.items.clear();
        }
    }

    /**
     * Drops the pending items of every channel; the channels stay open.
     */
    public synchronized void clearAll() {
        for (Channel<T> channel : channels) {
            channel.items.clear();
        }
    }

    /**
     * Blocks until an item is available and takes it from the next channel in turn that has one.
     */
    protected synchronized T takeNext() throws InterruptedException {
        while (true) {
            int n = channels.size();
            for (int i = 0; i < n; i++) {
                Channel<T> channel = channels.get((next + i) % n);
                if (!channel.items.isEmpty()) {
                    next = (next + i + 1) % n;
                    return channel.items.poll();
                }
            }
            wait();
        }
    }

    /**
     * One client's way into the shared queue.
     */
    public static final class Channel<T> {
        private final SharedQueue<T> owner;
        private final ArrayDeque<T> items = new ArrayDeque<T>();
        private boolean closed;

        Channel(SharedQueue<T> owner) {
            this.owner = owner;
        }

        /**
         * Queues the item and wakes a taker; ignored once the channel is closed.
         */
        public void put(T item) {
            synchronized (owner) {
                if (!closed) {
                    items.add(item);
                    owner.notifyAll();
                }
            }
        }
    }
}
