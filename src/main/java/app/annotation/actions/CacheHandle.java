/*
 * Joins an iterable entry view with a single-value-type param cache.
 */
package app.annotation.actions;

public interface CacheHandle<K extends Comparable<K>, V, P extends Enum<P>>
		extends IterableParamIdentifierViewImpl<KeyValueParamEntry<K, V>, P>, ParamCache<K, V, V, P>
{

}
