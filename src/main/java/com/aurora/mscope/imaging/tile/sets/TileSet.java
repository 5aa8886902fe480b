/*
 * Holds a fixed list of tile rectangles. A key belongs to the set when any of the rectangles
 * contains it, so rectangles may overlap, and EMPTY contains nothing.
 */
package com.aurora.mscope.imaging.tile.sets;

import app.annotation.actions.TileKey;

import java.util.List;

/**
 * The tiles a request needs, as tile rectangles on one or more levels.
 */
public final class TileSet {
    public static final TileSet EMPTY = new TileSet();

    private final List<TileLevel> levels;

    public TileSet(TileLevel... levels) {
        // List.of copies the varargs array and rejects null entries, so later changes to the array
        // don't reach this set.
        this.levels = List.of(levels);
    }

    public boolean contains(TileKey key) {
        for (TileLevel level : levels)
            if (level.contains(key))
                return true;
        return false;
    }

    public Iterable<TileLevel> getLevels() {
        return levels;
    }

    @Override
    public boolean equals(Object o) {
        // Order counts: the same rectangles listed in another order are not equal.
        return o instanceof TileSet && levels.equals(((TileSet) o).levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }

    @Override
    public String toString() {
        return "TileSet" + levels;
    }
}
