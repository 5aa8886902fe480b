/*
 * A value type: equality compares level, column and row, and hashCode mixes the same three fields,
 * so equal keys hash alike, as HashMap and HashSet need.
 */
package app.annotation.actions;

/**
 * Names one tile of a pyramid: its level, column and row. It is the tile cache's key.
 */
public final class TileKey {
    private final int level;
    private final int column;
    private final int row;

    public TileKey(int level, int column, int row) {
        this.level = level;
        this.column = column;
        this.row = row;
    }

    public int getLevel() {
        return level;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TileKey)) {
            return false;
        }
        TileKey other = (TileKey) o;
        return level == other.level && column == other.column && row == other.row;
    }

    @Override
    public int hashCode() {
        // For level 1, column 2 and row 3 the hash is (1 * 31 + 2) * 31 + 3 = 1026.
        return (level * 31 + column) * 31 + row;
    }

    @Override
    public String toString() {
        return "TileKey[level=" + level + ", column=" + column + ", row=" + row + "]";
    }
}
