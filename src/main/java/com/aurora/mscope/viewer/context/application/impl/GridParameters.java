package com.aurora.mscope.viewer.context.application.impl;

import app.annotation.actions.Cell;

/**
 * The viewer's grid of cells: width is the number of columns, height the number of rows.
 */
public interface GridParameters {
    GridParameters EMPTY = new ArrayGridParameters(new Cell[0][0]);

    int getWidth();

    int getHeight();

    Cell getCell(int row, int col);

    /** @return true if some cell's value equals the given one */
    boolean contains(Object cellValue);
}
