/*
 * Coverage state source that is told the current tile request.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

interface TileRequestListener extends StateProvider<Coverage>, Destroyable
{
    void setTileRequest(TileRequest request);
}
