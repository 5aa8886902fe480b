package com.aurora.mscope.common.cache;

/**
 * Keys that were added to or removed from a cache.
 */
public final class CacheEvent<K> {
    /**
     * ADDED for new or replaced entries; REMOVED for keys that leave the cache (remove, clear,
     * eviction).
     */
    public enum EVENT_TYPE {
        ADDED, REMOVED
    }

    private final EVENT_TYPE type;
    private final Iterable<K> keys;

    public CacheEvent(EVENT_TYPE type, Iterable<K> keys) {
        this.type = type;
        this.keys = keys;
    }

    public EVENT_TYPE getType() {
        return type;
    }

    public Iterable<K> getKeys() {
        return keys;
    }
}
