package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * One reusable item per key (by identity), made by the factory on first use. The default key's
 * item is made at once and is the root; the others are its children.
 */
public class ObjectPool<C, E extends Reusable<E>> implements Destroyable {
    private final ObjectFactory<C, E> factory;
    private final Map<C, E> items = new IdentityHashMap<>();
    private PoolEntry<C, E> root;

    public ObjectPool(C defaultKey, ObjectFactory<C, E> factory) {
        this.factory = factory;
        this.root = new PoolEntry<>(defaultKey, factory.create(defaultKey));
        items.put(defaultKey, root.getPool());
    }

    /**
     * @return the key's item, or null after destroy
     */
    public synchronized E get(C key) {
        if (root == null) {
            return null;
        }
        E item = items.get(key);
        if (item == null) {
            item = factory.create(key);
            items.put(key, item);
            root.addEntry(new PoolEntry<>(key, item));
        }
        return item;
    }

    /**
     * Drops a key other than the default one: the root releases its item, then release runs.
     */
    public synchronized void remove(C key) {
        PoolEntry<C, E> entry = root != null ? root.removeEntry(key) : null;
        if (entry != null) {
            items.remove(key);
            root.getPool().release(entry.getPool());
            release(entry.getPool());
        }
    }

    /**
     * Called for each item the pool drops.
     */
    protected void release(E item) {
    }

    @Override
    public synchronized void destroy() {
        if (root == null) {
            return;
        }
        for (C key : new ArrayList<>(items.keySet())) {
            remove(key);
        }
        E rootItem = root.getPool();
        root.destroy();
        root = null;
        items.clear();
        release(rootItem);
    }
}
