/*
 * Coverage tracker that calls the owner's onUpdate only when coverage is complete; partial changes
 * are dropped.
 */
package app.annotation.actions;

import com.aurora.mscope.common.cache.Cache;

class ThrottledProducer extends TileCoverageTracker {
    public ThrottledProducer(Cache<TileKey, TileData> tileCache, TileUpdateCallback owner) {
        super(tileCache, owner);
    }

    @Override
    protected void onCoverageChanged(boolean complete) {
        if (complete) {
            getSource().onUpdate(complete);
        }
    }
}
