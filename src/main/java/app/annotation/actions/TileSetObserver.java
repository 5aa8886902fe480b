/*
 * Receives the new tile set when it changes.
 */
package app.annotation.actions;

import com.aurora.mscope.imaging.tile.sets.TileSet;

public interface TileSetObserver
{
	void onTileSetChanged(TileSet tileSet);
}
