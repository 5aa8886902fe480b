/*
 * Holds a viewer cell grid as a fixed two-dimensional array of Cell references, indexed
 * [row][column], with identity-based equality. The constructor copies each row, so later writes to
 * the caller's arrays do not change the grid. The Cell objects themselves are shared.
 */
package com.aurora.mscope.viewer.context.application.impl;

import app.annotation.actions.Cell;

import java.util.Objects;

/**
 * A grid held as an array indexed [row][column]; two grids are equal when they hold the same cells.
 */
public final class ArrayGridParameters implements GridParameters {
    private final Cell[][] cells;

    /**
     * Each row is cloned separately because cloning only the outer array would keep the caller's
     * row arrays.
     */
    public ArrayGridParameters(Cell[][] cells) {
        this.cells = new Cell[cells.length][];
        for (int r = 0; r < cells.length; r++)
            this.cells[r] = cells[r].clone();
    }

    @Override
    public int getWidth() {
        // Width is taken from the first row, so a grid with no rows, such as GridParameters.EMPTY,
        // reports width 0.
        return cells.length == 0 ? 0 : cells[0].length;
    }

    @Override
    public int getHeight() {
        return cells.length;
    }

    @Override
    public Cell getCell(int row, int col) {
        return cells[row][col];
    }

    @Override
    public boolean contains(Object cellValue) {
        for (Cell[] row : cells)
            for (Cell c : row)
                if (c != null && Objects.equals(c.getValue(), cellValue))
                    return true;
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Cells are compared with != rather than equals, so two grids are equal only when they
        // hold the very same Cell objects in the same shape.
        if (!(o instanceof ArrayGridParameters) || ((ArrayGridParameters) o).cells.length != cells.length)
            return false;
        Cell[][] other = ((ArrayGridParameters) o).cells;
        for (int r = 0; r < cells.length; r++) {
            if (other[r].length != cells[r].length)
                return false;
            for (int c = 0; c < cells[r].length; c++)
                if (other[r][c] != cells[r][c])
                    return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses identityHashCode to agree with the identity comparison in equals.
        int h = 1;
        for (Cell[] row : cells)
            for (Cell c : row)
                h = 31 * h + System.identityHashCode(c);
        return h;
    }

    @Override
    public String toString() {
        return "Grid " + getHeight() + "x" + getWidth();
    }
}
