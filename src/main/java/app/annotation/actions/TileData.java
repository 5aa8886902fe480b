package app.annotation.actions;

/**
 * The encoded bytes of one tile (PNG, JPEG, JPEG 2000, ...), as the tile cache keeps them.
 */
public final class TileData {
    private final byte[] encoded;

    public TileData(byte[] encoded) {
        this.encoded = encoded;
    }

    public byte[] getBytes() {
        return encoded;
    }

    /**
     * @return the number of encoded bytes, the unit of the cache's memory budget
     */
    public int size() {
        return encoded.length;
    }
}
