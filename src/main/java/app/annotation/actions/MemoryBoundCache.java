/*
 * Keeps entries in an access-ordered map and a running byte total. Put, remove and clear change
 * the map and the total under the cache's lock, then notify listeners after releasing it. Eviction
 * walks from the least recently used entry and asks the policy about each key.
 */
package app.annotation.actions;

import com.aurora.mscope.common.cache.CacheEvent;
import com.aurora.mscope.common.cache.CacheListener;
import com.aurora.mscope.common.cache.eviction.EvictionPolicy;
import com.aurora.mscope.common.resources.space.memory.MemorySpace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A thread-safe cache within a memory budget. After each put, least recently used entries that
 * the policy lets go are evicted until the values fit; kept entries stay even over budget. A
 * value's size is its tile byte length, else a fixed estimate. Listeners hear every change.
 */
@SuppressWarnings("unchecked")
public class MemoryBoundCache<K, V> implements ManagedCache<K, V> {
    private static final int ESTIMATED_SIZE = 64 * 1024;

    /**
     * The map is in access order, so get (but not containsKey) moves an entry to the end.
     * Iteration therefore starts at the least recently used entry.
     */
    private final KeepMap map;
    private final MemorySpace space;
    private final EvictionPolicy<K> policy;
    private final List<CacheListener<K>> listeners = new CopyOnWriteArrayList<>();
    /**
     * The sum of sizeOf over all values, guarded by this.
     */
    private long used;

    public MemoryBoundCache(KeepMap map, MemorySpace space, EvictionPolicy<K> policy) {
        this.map = map;
        this.space = space;
        this.policy = policy;
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return map.containsKey(key);
    }

    @Override
    public synchronized V get(K key) {
        return (V) map.get(key);
    }

    @Override
    public V put(K key, V value) {
        V old;
        List<K> evicted = new ArrayList<>();
        synchronized (this) {
            old = (V) map.put(key, value);
            // On replace, only the difference is added. Example: a TileData of 10000 bytes
            // replacing an estimated value changes the total by 10000 - 65536.
            used += sizeOf(value) - sizeOf(old);
            if (used > space.getLimit()) {
                policy.reset();
                Iterator<Map.Entry<Object, Object>> entries = map.entrySet().iterator();
                // Stops once within the limit or when the entries run out. Example: with a limit
                // of 100000 and two estimated values, the total is 131072; evicting the older one,
                // if the policy allows, leaves 65536. The entry just put comes last, but it can be
                // evicted too.
                while (used > space.getLimit() && entries.hasNext()) {
                    Map.Entry<Object, Object> e = entries.next();
                    if (policy.canEvict((K) e.getKey())) {
                        used -= sizeOf(e.getValue());
                        // Removes through the iterator, so the ongoing walk over the map stays
                        // valid.
                        entries.remove();
                        evicted.add((K) e.getKey());
                    }
                }
            }
        }
        // ADDED is sent before REMOVED. A key that was put and then evicted at once appears in
        // both events.
        fire(CacheEvent.EVENT_TYPE.ADDED, Collections.singletonList(key));
        fire(CacheEvent.EVENT_TYPE.REMOVED, evicted);
        return old;
    }

    @Override
    public V remove(K key) {
        V old;
        synchronized (this) {
            // An absent key returns null without firing an event.
            if (!map.containsKey(key)) {
                return null;
            }
            old = (V) map.remove(key);
            used -= sizeOf(old);
        }
        fire(CacheEvent.EVENT_TYPE.REMOVED, Collections.singletonList(key));
        return old;
    }

    @Override
    public synchronized int size() {
        return map.size();
    }

    @Override
    public void clear() {
        List<K> keys;
        synchronized (this) {
            // The keys are copied before clearing, so the event can still name them.
            keys = new ArrayList<>((Set<K>) map.keySet());
            map.clear();
            used = 0;
        }
        fire(CacheEvent.EVENT_TYPE.REMOVED, keys);
    }

    @Override
    public synchronized Set<K> keySet() {
        return new LinkedHashSet<>((Set<K>) map.keySet());
    }

    @Override
    public synchronized Collection<V> values() {
        return new ArrayList<>((Collection<V>) map.values());
    }

    @Override
    public void addListener(CacheListener<? extends K> listener) {
        // The unchecked cast lets listeners of a subtype share one list.
        listeners.add((CacheListener<K>) listener);
    }

    @Override
    public void removeListener(CacheListener<? extends K> listener) {
        listeners.remove(listener);
    }

    @Override
    public void destroy() {
        clear();
        listeners.clear();
    }

    private void fire(CacheEvent.EVENT_TYPE type, List<K> keys) {
        // An empty key list sends no event, as after a put that evicted nothing.
        if (!keys.isEmpty()) {
            CacheEvent<K> event = new CacheEvent<>(type, keys);
            for (CacheListener<K> listener : listeners) {
                listener.onCacheEvent(event);
            }
        }
    }

    private static long sizeOf(Object value) {
        // Null counts as 0. A non-tile value counts as the 64 KiB estimate.
        return value == null ? 0 : value instanceof TileData ? ((TileData) value).size() : ESTIMATED_SIZE;
    }
}
