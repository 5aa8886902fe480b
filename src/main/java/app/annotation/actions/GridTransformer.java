/*
 * Transposes a grid: the old cell at row r, column c lands at row c, column r of a new
 * ArrayGridParameters. Every cell is reused, so the returned removal list is always empty.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.viewer.context.application.impl.ArrayGridParameters;
import com.aurora.mscope.viewer.context.application.impl.GridParameters;

import java.util.Collections;

/**
 * The {@link GridTransform} implementation that transposes the current grid.
 * 
 */
final class GridTransformer implements GridTransform {
    @Override
    public Pair<GridParameters, Iterable<Destroyable>> transform(GridParameters oldGrid,
            CellFactory<Cell> cellFactory) {
        // Dimensions are swapped, so a grid of 2 rows and 3 columns becomes 3 rows and 2 columns.
        Cell[][] cells = new Cell[oldGrid.getWidth()][oldGrid.getHeight()];
        for (int row = 0; row < oldGrid.getHeight(); row++) {
            for (int col = 0; col < oldGrid.getWidth(); col++) {
                cells[col][row] = oldGrid.getCell(row, col);
            }
        }
        return new Pair<GridParameters, Iterable<Destroyable>>(new ArrayGridParameters(cells),
                Collections.<Destroyable>emptyList());
    }
}
