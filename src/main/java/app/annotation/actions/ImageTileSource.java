/*
 * Tile image source that can also be driven by tile requests.
 */
package app.annotation.actions;

public interface ImageTileSource
		extends ImageSource<ImageInfo, TileImageInfo>, RequestableImageSource<TileRequest, TileImageInfo>
{
}
