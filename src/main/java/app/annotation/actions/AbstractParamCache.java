/*
 * Holds a sorted, synchronized map of key-value entries behind a parameter-style API, with one
 * entry per key. addEntry, addValue and setValue store VM-typed entries. The V-typed readers
 * (firstEntry, lastEntry, getBaseValue) return the same objects recast by unchecked casts, without
 * converting them. getValue returns an ArrayList copy, so a caller can iterate it while other
 * threads change the cache.
 */
package app.annotation.actions;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * A keyed parameter value: its entries sorted by key, at most one per key. Adding an entry
 * replaces the entry with the same key; an empty cache is unset.
 */
public abstract class AbstractParamCache<K extends Comparable<K>, V, VM, P extends Enum<P>> {
    private final DecoratorFactory<K, V, P> decorators;
    private final TreeMap<K, KeyValueParamEntry<K, VM>> entries = new TreeMap<>();

    protected AbstractParamCache(DecoratorFactory<K, V, P> decorators) {
        this.decorators = decorators;
    }

    public Property<Iterable<KeyValueParamEntry<K, V>>, P> getProperty() {
        return decorators.getProperty();
    }

    public synchronized boolean containsEntry(KeyValueParamEntry<K, V> entry) {
        // True only if the entry stored under the key equals the given one; for a key with no
        // entry the stored value is null, which gives false.
        return entry.equals(entries.get(entry.key));
    }

    @SuppressWarnings("unchecked")
    public synchronized KeyValueParamEntry<K, V> firstEntry() {
        return entries.isEmpty() ? null : (KeyValueParamEntry<K, V>) (Object) entries.firstEntry().getValue();
    }

    @SuppressWarnings("unchecked")
    public synchronized KeyValueParamEntry<K, V> lastEntry() {
        return entries.isEmpty() ? null : (KeyValueParamEntry<K, V>) (Object) entries.lastEntry().getValue();
    }

    public synchronized void addEntry(KeyValueParamEntry<K, VM> entry) {
        entries.put(entry.key, entry);
    }

    public synchronized void removeEntry(KeyValueParamEntry<K, V> entry) {
        // The two-argument remove drops the mapping only while the key still maps to an entry
        // equal to the given one, so removing a stale entry for a replaced key does nothing.
        entries.remove(entry.key, entry);
    }

    public synchronized boolean isSet() {
        return !entries.isEmpty();
    }

    public synchronized int size() {
        return entries.size();
    }

    @SuppressWarnings("unchecked")
    public Iterable<KeyValueParamEntry<K, V>> getBaseValue() {
        return (Iterable<KeyValueParamEntry<K, V>>) (Object) getValue();
    }

    public synchronized Iterable<KeyValueParamEntry<K, VM>> getValue() {
        return new ArrayList<>(entries.values());
    }

    public synchronized void setValue(Iterable<KeyValueParamEntry<K, VM>> value) {
        // Clearing first drops keys that are absent from the new value; if the value has duplicate
        // keys, the last entry wins.
        entries.clear();
        for (KeyValueParamEntry<K, VM> entry : value) {
            addEntry(entry);
        }
    }

    public void addValue(KeyValueParamEntry<K, VM> value) {
        addEntry(value);
    }

    public void removeValue(KeyValueParamEntry<K, V> value) {
        removeEntry(value);
    }

    public synchronized void unset() {
        entries.clear();
    }

    public void destroy() {
        unset();
    }
}
