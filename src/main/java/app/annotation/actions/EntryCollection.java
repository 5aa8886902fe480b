package app.annotation.actions;

/**
 * Entries sorted by key.
 */
public interface EntryCollection<K extends Comparable<K>, V> {
    /**
     * @return the entry with the lowest key, or null
     */
    KeyValueParamEntry<K, V> getFirst();

    /**
     * @return the entry with the highest key, or null
     */
    KeyValueParamEntry<K, V> getLast();
}
