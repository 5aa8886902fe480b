package app.annotation.actions;

/**
 * Callback handed to a {@link TileCoverageTracker}.
 */
interface TileUpdateCallback
{
    /**
     * Handed to TileCoverageTracker, which exposes it to subclasses through getSource.
     */
    void onUpdate(boolean force);
}
