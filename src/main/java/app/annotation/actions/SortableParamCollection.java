package app.annotation.actions;

/**
 * A ParamCollection that is also an EntryCollection, that is, it contains
 * a set of entries that may be sorted.
 * 
 */
public interface SortableParamCollection<K extends Comparable<K>, V, P extends Enum<P>> extends ParamCollection<KeyValueParamEntry<K, V>, P>, EntryCollection<K, V>
{

}
