package app.annotation.actions;

/**
 * A property holding key-value entries sorted by key.
 */
public interface KeyedParam<K extends Comparable<K>, V, P extends Enum<P>>
        extends Property<Iterable<KeyValueParamEntry<K, V>>, P> {
}
