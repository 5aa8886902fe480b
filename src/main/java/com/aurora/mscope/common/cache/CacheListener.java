package com.aurora.mscope.common.cache;

/**
 * Receives the changes of a cache.
 */
public interface CacheListener<K> {
    void onCacheEvent(CacheEvent<? extends K> event);
}
