package app.annotation.actions;

/**
 * Adds and removes the key-value entries of a map parameter.
 */
public interface MapParamMutator<K extends Comparable<K>, V, VM, P extends Enum<P>> {
    void add(Object entry);

    void remove(Object entry);
}
