package app.annotation.actions;

/**
 * Gives a keyed parameter cache its property.
 */
public interface DecoratorFactory<K extends Comparable<K>, V, P extends Enum<P>> {
    Property<Iterable<KeyValueParamEntry<K, V>>, P> getProperty();
}
