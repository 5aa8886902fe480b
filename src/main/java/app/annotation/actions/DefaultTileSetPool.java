/*
 * Pools tile set caches per media source: each identifier gets its own TileSetHandle, and a cache
 * fits a context only when both report equal tile sets.
 */
package app.annotation.actions;

import com.aurora.mscope.common.util.EqualsUtil;

public class DefaultTileSetPool extends AbstractPool<MediaSource, PoolContext, TileSetCache> implements TileSetPool
{

	@Override
	protected boolean isContextMatch(TileSetCache cache, PoolContext context)
	{
		return EqualsUtil.areEqual(cache.getTileSet(), context.getTileSet());
	}

	@Override
	public PoolHandle<MediaSource, PoolContext, TileSetCache, TileSetCache> createHandle(MediaSource identifier)
	{
		return new TileSetHandle(identifier);
	}
}
