package com.aurora.mscope.common.cache;

import com.aurora.mscope.common.Destroyable;

import java.util.Collection;
import java.util.Set;

/**
 * A key/value cache that reports every change to its listeners as a CacheEvent, synchronously.
 */
public interface Cache<K, V> extends Destroyable {
    boolean containsKey(K key);

    V get(K key);

    /**
     * Returns the previous value or null.
     */
    V put(K key, V value);

    /**
     * Returns the previous value or null.
     */
    V remove(K key);

    int size();

    void clear();

    Set<K> keySet();

    Collection<V> values();

    void addListener(CacheListener<? extends K> listener);

    void removeListener(CacheListener<? extends K> listener);
}
