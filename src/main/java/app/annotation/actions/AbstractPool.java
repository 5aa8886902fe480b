/*
 * Shares pooled values by key. acquire creates the key's handle on first use and takes a value
 * from it. release finds the handle whose context and contents match the value, returns the value
 * to it, and drops the handle once it holds no entries. Both methods are synchronized on the pool.
 */
package app.annotation.actions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A pool with one handle per key; a handle is dropped once all its values are released.
 */
public abstract class AbstractPool<K, C, V> implements Pool<K, V> {
    private final Map<K, PoolHandle<K, C, V, V>> handles = new HashMap<>();

    protected abstract boolean isContextMatch(V value, C context);

    public abstract PoolHandle<K, C, V, V> createHandle(K key);

    @Override
    public synchronized V acquire(K key) {
        return handles.computeIfAbsent(key, this::createHandle).createTile();
    }

    @Override
    public synchronized void release(V value) {
        for (Iterator<PoolHandle<K, C, V, V>> it = handles.values().iterator(); it.hasNext();) {
            PoolHandle<K, C, V, V> handle = it.next();
            // Matching is by identity (==), not equals; a value that no handle holds is ignored.
            if (isContextMatch(value, handle.getContext()) && handle.containsMatch(v -> v == value)) {
                handle.release(value);
                if (!handle.hasEntries()) {
                    handle.destroy();
                    it.remove();
                }
                return;
            }
        }
    }
}
