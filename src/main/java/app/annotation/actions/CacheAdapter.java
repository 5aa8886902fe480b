/*
 * Bridges the Object-typed MapParamImpl methods to the typed entry methods of AbstractParamCache,
 * where stored and returned values share the type V. Each Object argument is cast to
 * KeyValueParamEntry, so an argument of any other type fails with ClassCastException.
 */
package app.annotation.actions;

public class CacheAdapter<K extends Comparable<K>, V, P extends Enum<P>> extends AbstractParamCache<K, V, V, P>
		implements MapParamImpl<K, V, P>
{
	public CacheAdapter(DecoratorFactory<K, V, P> decoratorFactory)
	{
		super(decoratorFactory);
	}

	@Override
	public boolean contains(Object entry)
	{
		return super.containsEntry((KeyValueParamEntry<K, V>) entry);
	}

	@Override
	public KeyValueParamEntry<K, V> getFirst()
	{
		return super.firstEntry();
	}

	@Override
	public void remove(Object entry)
	{
		super.removeEntry((KeyValueParamEntry<K, V>) entry);

	}

	@Override
	public void add(Object entry)
	{
		super.addEntry((KeyValueParamEntry<K, V>) entry);
	}

	@Override
	public KeyValueParamEntry<K, V> getLast()
	{
		return super.lastEntry();
	}
}
