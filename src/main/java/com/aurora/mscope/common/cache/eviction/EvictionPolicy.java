package com.aurora.mscope.common.cache.eviction;

/**
 * Decides whether a cache may evict a key.
 */
public interface EvictionPolicy<K> {
    void reset();

    boolean canEvict(K key);
}
