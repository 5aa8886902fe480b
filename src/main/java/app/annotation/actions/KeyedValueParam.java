package app.annotation.actions;

/**
 * A keyed property of a model, whose stored entry values are of type VM.
 */
public interface KeyedValueParam<K extends Comparable<K>, V, VM, P extends Enum<P>> extends KeyedParam<K, V, P>,
        ModelProperty<Iterable<KeyValueParamEntry<K, V>>, Iterable<KeyValueParamEntry<K, VM>>, P> {
}
