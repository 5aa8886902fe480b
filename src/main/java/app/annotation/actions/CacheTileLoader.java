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

	public CacheTileLoader(Cache<TileKey, TileData> aCache)
	{
		cache = aCache;
	}

	/**
	 * hasTile and loadTile are separate cache lookups, so a tile can change between them.
	 */
	public boolean hasTile(TileKey aPosition)
	{
		return cache.containsKey(aPosition);
	}

	public TileData loadTile(TileKey aPosition) throws Exception
	{
		return cache.get(aPosition);
	}
}
