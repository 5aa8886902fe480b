/*
 * Pool of tile set caches keyed by media source.
 */
package app.annotation.actions;

public interface TileSetPool extends Pool<MediaSource, TileSetCache>
{
}
