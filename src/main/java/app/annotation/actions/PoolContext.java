/*
 * Holds the per-tile-set state shared by every cache that a TileSetHandle hands out: one
 * memory-bound tile cache and the composite eviction policy it consults.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.common.resources.space.memory.MemorySpace;

public class PoolContext implements Destroyable
{
	private final MediaSource tileSet;
	private final MemoryBoundCache<TileKey, TileData> cache;
	private final CompositeEvictionPolicy<TileKey> tracker;

	PoolContext(MediaSource tileSet)
	{
		this.tileSet = tileSet;
		tracker = new CompositeEvictionPolicy<>();
		// The tracker is handed to the cache as its eviction policy, so filters that TileSetHandle
		// later adds to it take part in eviction decisions.
		cache = new MemoryBoundCache<>(new KeepMap(), MemorySpace.getDefault(), tracker);
	}

	@Override
	public void destroy()
	{
		cache.destroy();
		tracker.destroy();
	}

	public MediaSource getTileSet()
	{
		return tileSet;
	}

	public MemoryBoundCache<TileKey, TileData> getCache()
	{
		return cache;
	}

	public CompositeEvictionPolicy<TileKey> getTracker()
	{
		return tracker;
	}
}
