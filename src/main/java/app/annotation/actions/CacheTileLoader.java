package app.annotation.actions;

import com.aurora.mscope.common.cache.Cache;

/**
 * Simple implementation of {@link TileLoader}, which loads data from
 * a cache.
 *
 */
public class CacheTileLoader implements TileLoader
{
	private final Cache<TileKey, TileData> cache;

	public CacheTileLoader(Cache<TileKey, TileData> cache)
	{
		this.cache = cache;
	}

	/**
	 * hasTile and loadTile are separate cache lookups, so a tile can change between them.
	 */
	public boolean hasTile(TileKey key)
	{
		return cache.containsKey(key);
	}

	public TileData loadTile(TileKey key) throws Exception
	{
		return cache.get(key);
	}
}
