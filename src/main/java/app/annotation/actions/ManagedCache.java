package app.annotation.actions;

import com.aurora.mscope.common.cache.Cache;

/**
 * A cache that bounds itself.
 */
public interface ManagedCache<K, V> extends Cache<K, V> {
}
