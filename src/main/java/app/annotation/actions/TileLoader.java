package app.annotation.actions;

/**
 * Gives access to tiles that are available locally.
 */
public interface TileLoader {
    boolean hasTile(TileKey key);

    TileData loadTile(TileKey key) throws Exception;
}
