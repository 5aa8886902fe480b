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
        super(null, new HandleFactory(instrument));
    }

    /**
     * @return the command that releases the context's item
     */
    public Command acquire(Object context) {
        PooledItem item = get(context);
        synchronized (inUse) {
            inUse.put(context, item);
        }
        return new ReleaseCommand(this, context);
    }

    /**
     * @return the item the context had in use, or null
     */
    PooledItem removeInUse(Object context) {
        synchronized (inUse) {
            return inUse.remove(context);
        }
    }

    /**
     * An instrument handle. The context the constructor takes is not kept: nothing reads it.
     */
    public static final class PooledItem implements Reusable<PooledItem> {
        private final Instrument.Handle handle;

        public PooledItem(Instrument.Handle handle, Object context) {
            this.handle = handle;
        }

        public Instrument.Handle getHandle() {
            return handle;
        }

        /**
         * Does nothing: the item keeps no state for a context, and the pool's in-use record is
         * dropped by removeInUse.
         */
        public void reset() {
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

    /**
     * Every created item wraps a fresh instrument handle; the context is ignored.
     */
    private static final class HandleFactory implements ObjectFactory<Object, InstrumentPool.PooledItem> {
        final Instrument instrument;

        HandleFactory(Instrument instrument) {
            this.instrument = instrument;
        }

        @Override
        public InstrumentPool.PooledItem create(Object context) {
            return new InstrumentPool.PooledItem(this.instrument.createHandle(), null);
        }
    }

    private static final class ReleaseCommand implements Command {
        final Object context;
        final InstrumentPool owner;

        @Override
        public void execute() {
            // Null when nothing is in use for this context, and then the command does nothing.
            InstrumentPool.PooledItem inUse = owner.removeInUse(this.context);
            if (inUse != null)
            {
                inUse.reset();
            }
        }

        ReleaseCommand(InstrumentPool owner, Object context) {
            this.owner = owner;
            this.context = context;
        }
    }
}
