/*
 * Tile cache bound to one media source and notified of tile set changes.
 */
package app.annotation.actions;

import com.aurora.mscope.common.cache.Cache;
import com.aurora.mscope.common.cache.CacheListener;
import com.aurora.mscope.imaging.tile.sets.TileSet;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public interface TileSetCache extends TileSetObserver, Cache<TileKey, TileData>
{

	/**
	 * Null-object cache: it stores nothing, reports size 0 and no keys, and returns null from get,
	 * put and remove. It ignores listeners and tile set changes and reports the no-op media
	 * source.
	 */
	TileSetCache EMPTY = new TileSetCache()
	{

		public MediaSource getTileSet()
		{
			return MediaSource.NO_OP;
		}

		public void addListener(CacheListener<? extends TileKey> listener)
		{
			//Empty implementation
		}

		public void removeListener(CacheListener<? extends TileKey> listener)
		{
			//Empty implementation
		}

		public int size()
		{
			return 0;
		}

		@Override
		public boolean containsKey(TileKey key)
		{
			return false;
		}

		@Override
		public TileData get(TileKey key)
		{
			return null;
		}

		@Override
		public TileData put(TileKey key, TileData value)
		{
			return null;
		}

		@Override
		public TileData remove(TileKey key)
		{
			return null;
		}

		public void clear()
		{
			//Empty implementation
		}

		@Override
		public void destroy()
		{
			//No resources to free
		}

		@Override
		public Set<TileKey> keySet()
		{
			return Collections.emptySet();
		}

		@Override
		public Collection<TileData> values()
		{
			return Collections.emptyList();
		}

		@Override
		public void onTileSetChanged(TileSet tileSet)
		{
			//Empty implementation
		}
	};

	/**
	 * Media source whose tiles this cache holds; DefaultTileSetPool matches caches to contexts by
	 * it.
	 */
	MediaSource getTileSet();
}
