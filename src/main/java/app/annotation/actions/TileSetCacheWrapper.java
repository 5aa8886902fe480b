/*
 * Per-client view of a tile cache shared within one TileSetHandle. Every cache operation,
 * listeners included, goes straight to the shared cache, while tile set changes go to this view's
 * own observer.
 */
package app.annotation.actions;

import com.aurora.mscope.common.cache.Cache;
import com.aurora.mscope.common.cache.CacheListener;
import com.aurora.mscope.imaging.tile.sets.TileSet;

import java.util.Collection;
import java.util.Set;

class TileSetCacheWrapper implements TileSetCache
{
	private final MediaSource tileSet;
	private final Cache<TileKey, TileData> cache;
	private final TileSetObserver listener;

	TileSetCacheWrapper(MediaSource tileSet, ManagedCache<TileKey, TileData> cache, TileSetObserver listener)
	{
		this.tileSet = tileSet;
		this.cache = cache;
		this.listener = listener;
	}

	/**
	 * Leaves the shared cache alone, since PoolContext destroys it; TileSetHandle.release unhooks
	 * this view's filter before calling this.
	 */
	@Override
	public void destroy()
	{
		//No resources to free
	}

	@Override
	public MediaSource getTileSet()
	{
		return tileSet;
	}

	@Override
	public void addListener(CacheListener<? extends TileKey> listener)
	{
		cache.addListener(listener);
	}

	@Override
	public void clear()
	{
		// Clears the shared cache, so the tiles also vanish for every other view on the same
		// handle.
		cache.clear();
	}

	@Override
	public void removeListener(CacheListener<? extends TileKey> listener)
	{
		cache.removeListener(listener);
	}

	@Override
	public boolean containsKey(TileKey key)
	{
		return cache.containsKey(key);
	}

	@Override
	public TileData get(TileKey key)
	{
		return cache.get(key);
	}

	@Override
	public TileData put(TileKey key, TileData value)
	{
		return cache.put(key, value);
	}

	@Override
	public int size()
	{
		return cache.size();
	}

	@Override
	public Set<TileKey> keySet()
	{
		return cache.keySet();
	}

	@Override
	public Collection<TileData> values()
	{
		return cache.values();
	}

	@Override
	public TileData remove(TileKey key)
	{
		return cache.remove(key);
	}

	@Override
	public void onTileSetChanged(TileSet tileSet)
	{
		listener.onTileSetChanged(tileSet);
	}
}
