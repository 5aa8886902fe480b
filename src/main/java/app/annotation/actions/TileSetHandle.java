/*
 * Pool handle for one media source that owns a PoolContext and issues cache views over its shared
 * cache. Each view gets its own eviction filter, registered with the context's composite policy
 * while the view is held. Release unregisters that filter, and destroying the handle destroys the
 * context.
 */
package app.annotation.actions;

import java.util.HashMap;
import java.util.Map;

class TileSetHandle implements PoolHandle<MediaSource, PoolContext, TileSetCache, TileSetCache>
{
	private final MediaSource tileSet;
	private final PoolContext context;
	private final Map<TileSetCache, TileSetEvictionFilter> entries = new HashMap<>();

	TileSetHandle(MediaSource tileSet)
	{
		this.tileSet = tileSet;
		context = new PoolContext(tileSet);
	}

	@Override
	public void destroy()
	{
		context.destroy();
	}

	@Override
	public MediaSource getTileSet()
	{
		return tileSet;
	}

	@Override
	public PoolContext getContext()
	{
		return context;
	}

	@Override
	public boolean containsMatch(java.util.function.Predicate<TileSetCache> function)
	{
		// Tests the views in HashMap order and stops at the first match.
		for (TileSetCache cache : entries.keySet())
		{
			if (function.test(cache)) return true;
		}
		return false;
	}

	@Override
	public TileSetCache createTile()
	{
		TileSetEvictionFilter filter = new TileSetEvictionFilter();
		TileSetCacheWrapper cache = new TileSetCacheWrapper(tileSet, context.getCache(), filter);
		context.getTracker()
				.add(filter);
		entries.put(cache, filter);
		return cache;
	}

	@Override
	public void release(TileSetCache tile)
	{
		context.getTracker()
				.remove(entries.remove(tile));
		tile.destroy();
	}

	@Override
	public boolean hasEntries()
	{
		return !entries.isEmpty();
	}
}
