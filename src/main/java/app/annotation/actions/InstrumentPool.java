package app.annotation.actions;

import com.aurora.mscope.common.Command;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Pools instrument handles per context; acquiring marks the context's item in use, and the
 * returned command hands it back.
 */
public class InstrumentPool extends ObjectPool<Object, InstrumentPool.PooledItem> {
    private final Map<Object, PooledItem> inUse = new IdentityHashMap<>();

    public InstrumentPool(Instrument instrument) {
        super(null, new InstrumentPool$1(instrument));
    }

    /**
     * @return the command that releases the context's item
     */
    public Command acquire(Object context) {
        PooledItem item = get(context);
        synchronized (inUse) {
            item.context = context;
            inUse.put(context, item);
        }
        return new InstrumentPool$2(this, context);
    }

    /**
     * @return the item the context had in use, or null
     */
    Object removeInUse(Object context) {
        synchronized (inUse) {
            return inUse.remove(context);
        }
    }

    /**
     * An instrument handle and the context using it.
     */
    public static final class PooledItem implements Reusable<PooledItem> {
        private final Instrument.Handle handle;
        private volatile Object context;

        public PooledItem(Instrument.Handle handle, Object context) {
            this.handle = handle;
            this.context = context;
        }

        public Instrument.Handle getHandle() {
            return handle;
        }

        /**
         * Forgets the context, so the item can be handed out again.
         */
        public void reset() {
            context = null;
        }

        @Override
        public void release(PooledItem item) {
            item.reset();
        }

        @Override
        public void clear() {
            reset();
        }
    }
}
