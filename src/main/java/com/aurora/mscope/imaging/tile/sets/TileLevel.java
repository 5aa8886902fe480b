/*
 * Describes a block of tiles on one level by its first column and row and its size in tiles. The
 * block is half-open: column c belongs when firstCol <= c < firstCol + cols, and rows work the
 * same way. getTiles expands the block into keys, contains tests a single key, and equality
 * compares all five fields.
 */
package com.aurora.mscope.imaging.tile.sets;

import app.annotation.actions.TileKey;

import java.util.ArrayList;
import java.util.List;

/**
 * A rectangle of tiles on one pyramid level.
 */
public final class TileLevel {
    private final int level;
    private final int firstCol;
    private final int firstRow;
    private final int cols;
    private final int rows;

    public TileLevel(int level, int firstCol, int firstRow, int cols, int rows) {
        this.level = level;
        this.firstCol = firstCol;
        this.firstRow = firstRow;
        this.cols = cols;
        this.rows = rows;
    }

    public int getTileCount() {
        // A block 3 columns wide and 2 rows high counts 6 tiles; zero columns or zero rows gives
        // 0.
        return cols * rows;
    }

    /** @return the tiles, row by row */
    public Iterable<TileKey> getTiles() {
        // With firstCol 4, firstRow 1, cols 2 and rows 2, the result is (4,1), (5,1), (4,2),
        // (5,2), in that order.
        List<TileKey> tiles = new ArrayList<>(getTileCount());
        for (int r = firstRow; r < firstRow + rows; r++)
            for (int c = firstCol; c < firstCol + cols; c++)
                tiles.add(new TileKey(level, c, r));
        return tiles;
    }

    public boolean contains(TileKey key) {
        return key.getLevel() == level && key.getColumn() >= firstCol && key.getColumn() < firstCol + cols
                && key.getRow() >= firstRow && key.getRow() < firstRow + rows;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TileLevel))
            return false;
        TileLevel t = (TileLevel) o;
        return level == t.level && firstCol == t.firstCol && firstRow == t.firstRow && cols == t.cols && rows == t.rows;
    }

    @Override
    public int hashCode() {
        return (((level * 31 + firstCol) * 31 + firstRow) * 31 + cols) * 31 + rows;
    }

    @Override
    public String toString() {
        return "TileLevel(" + level + ": " + firstCol + "," + firstRow + " " + cols + "x" + rows + ")";
    }
}
