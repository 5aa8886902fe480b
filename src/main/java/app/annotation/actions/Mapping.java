package app.annotation.actions;

/**
 * Maps keys to values.
 */
public interface Mapping<K, V> {
    V map(K key);
}
