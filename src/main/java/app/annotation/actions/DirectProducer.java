/*
 * Coverage tracker that forwards every coverage change, complete or partial, to
 * getSource().onUpdate with the same flag.
 */
package app.annotation.actions;

import com.aurora.mscope.common.cache.Cache;

class DirectProducer extends TileCoverageTracker {
    public DirectProducer(Cache<TileKey, TileData> tileCache, TileUpdateCallback owner) {
        super(tileCache, owner);
    }

    @Override
    protected void onCoverageChanged(boolean complete) {
        getSource().onUpdate(complete);
    }
}
