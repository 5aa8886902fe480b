package app.annotation.actions;

/**
 * An iterable parameter holding key-value entries.
 *
 * @param <K> the key type of the entries
 * @param <V> the base type of the entry values
 * @param <VM> the stored type of the entry values (a subclass of, or identical to, <V>)
 * @param <P> the parameter key type
 */
public interface MapParam<K extends Comparable<K>, V, VM, P extends Enum<P>>
   extends IterableParamView<KeyValueParamEntry<K, V>, KeyValueParamEntry<K, VM>, P>, SortableParamCollection<K, V, P>, MapParamMutator<K, V, VM, P>
{
}
