package app.annotation.actions;

import com.aurora.mscope.common.cache.eviction.EvictionPolicy;
import com.aurora.mscope.imaging.tile.sets.TileSet;

class TileSetEvictionFilter implements TileSetObserver, EvictionPolicy<TileKey>
{
	private TileSet tileSet;

	@Override
	public void onTileSetChanged(TileSet tileSet)
	{
		this.tileSet = tileSet;
	}

	@Override
	public void reset()
	{
		// Nothing to do
	}

	@Override
	public boolean canEvict(TileKey key)
	{
		// Tiles of the current tile set are kept
		final TileSet tileSet = this.tileSet;
		// Before the first tile set arrives every tile is evictable; the field is read once so
		// both checks see one set.
		return tileSet == null || !tileSet.contains(key);
	}

}
