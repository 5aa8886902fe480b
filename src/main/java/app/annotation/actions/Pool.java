package app.annotation.actions;

/**
 * Hands out values for keys; each value acquired is handed back through release.
 */
public interface Pool<K, V> {
    V acquire(K key);

    void release(V value);
}
