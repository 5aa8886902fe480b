/*
 * Tracks how much of the current tile request's inner tile set is already in a cache, listening to
 * that cache from construction until destroy. A recount is triggered by a new request that is not
 * equal to the current one, or by an ADDED event that touches an inner tile. Each recount
 * publishes a Coverage state, fires a change and tells the subclass whether coverage is full.
 */
package app.annotation.actions;

import com.aurora.mscope.common.cache.Cache;
import com.aurora.mscope.common.cache.CacheEvent;
import com.aurora.mscope.common.cache.CacheListener;
import com.aurora.mscope.imaging.tile.sets.TileLevel;
import com.aurora.mscope.imaging.tile.sets.TileSet;

/**
 * Tracks the image coverage of the current tile request.
 */
abstract class TileCoverageTracker extends AbstractStateProvider<Coverage>
        implements TileRequestListener, CacheListener<TileKey>
{
	private final Cache<TileKey, TileData> cache;
	private final TileUpdateCallback source;

	/**
	 * This field is volatile and read once into a local by each reader, so a recount works on a
	 * single request even if setTileRequest replaces it meanwhile.
	 */
	private volatile TileRequest request;
	private volatile Coverage state = Coverage.NONE;

	public TileCoverageTracker(Cache<TileKey, TileData> aCache, TileUpdateCallback aSource)
	{
		super();
		cache = aCache;
		source = aSource;
		cache.addListener(this);
	}

	public void destroy()
	{
		cache.removeListener(this);
	}

	@Override
	public void setTileRequest(TileRequest aRequest)
	{
		// The comparison is false against a null field, so the first request always triggers a
		// recount; aRequest itself must not be null.
		if (!aRequest.equals(request))
		{
			request = aRequest;
			recalculate();
		}
	}

	@Override
	public void onCacheEvent(CacheEvent<? extends TileKey> aEvent)
	{
		if (aEvent.getType() == CacheEvent.EVENT_TYPE.ADDED)
		{
			TileRequest internalRequest = request;
			if (internalRequest != null)
			{
				TileSet updateTiles = internalRequest.getInnerTileSet();
				for (TileKey updateTile : aEvent.getKeys())
				{
					if (updateTiles.contains(updateTile))
					{
						recalculate();
						// One matching key is enough, so the rest of the event is skipped.
						return;
					}
				}
			}
		}
	}

	protected abstract void onCoverageChanged(boolean aFullyCovered);

	private void recalculate()
	{
		Pair<Integer, Integer> tileCounts = countTiles();
		int covered = tileCounts.first, total = tileCounts.second;
		updateState(covered, total);
		// An empty request counts 0 of 0, which reports full coverage; with 3 of 4 tiles cached,
		// the state becomes Coverage(4, 3) and false is reported.
		onCoverageChanged(covered == total);
	}

	private Pair<Integer, Integer> countTiles()
	{
		int covered = 0;
		int total = 0;
		TileRequest internalRequest = request;
		if (internalRequest != null)
		{
			for (TileLevel level : internalRequest
					.getInnerTileSet().getLevels())
			{
				total += level.getTileCount();
				for (TileKey pos : level.getTiles())
				{
					if (cache.containsKey(pos))
					{
						covered += 1;
					}
				}
			}
		}
		return new Pair<>(covered, total);
	}

	private void updateState(int aCovered, int aTotal)
	{
		if (aCovered > 0)
		{
			state = new Coverage(aTotal, aCovered);
		}
		else
		{
			state = Coverage.NONE;
		}
		fireChanged();
	}

	@Override
	public Coverage getState()
	{
		return state;
	}

	protected TileUpdateCallback getSource()
	{
		return source;
	}
}
