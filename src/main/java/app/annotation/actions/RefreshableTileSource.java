/*
 * Tile source that can be refreshed and destroyed.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

public interface RefreshableTileSource
        extends ImageTileSource, Destroyable
{
    void refresh();
}
