package app.annotation.actions;

/**
 * Identifier of a keyed cache parameter.
 */
public interface ParamCache<K extends Comparable<K>, V, VM, P extends Enum<P>> extends KeyedValueParam<K, V, VM, P> {
}
