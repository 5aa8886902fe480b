package app.annotation.actions;

/**
 * A strongly typed mutable collection of key-value entries.
 */
public interface MapParamViewImpl<K extends Comparable<K>, V, P extends Enum<P>>
        extends IterableParamViewImpl<KeyValueParamEntry<K, V>, P> {
}
