package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.viewer.context.application.impl.ArrayGridParameters;
import com.aurora.mscope.viewer.context.application.impl.GridParameters;
import com.aurora.mscope.viewer.context.application.impl.ViewerParameter;

import java.util.LinkedList;
import java.util.List;

/**
 * A class responsible for resizing the image grid.
 * 
 */
public class GridResizer {
    /**
     * Resizes the grid to the supplied dimensions.
     * 
     * @param rows the number of rows
     * @param columns the number of columns
     * @param parameters the viewer parameter store
     * @param cells the cell factory to use
     * @throws Exception if there was an error resizing the grid
     */
    static void resizeGrid(int rows, int columns, ParameterStore<ViewerParameter> parameters,
            CellFactory<Cell> cells) throws Exception {
        applyTransform(new ResizeTransform(rows, columns), parameters, cells);
    }
    
    /**
     * Performs the grid transform specified.
     * 
     * @param transformer the transform implementation to use
     * @param parameters the viewer parameter store
     * @param cells the cell factory to use
     * @throws Exception if there was an error applying the transform
     */
    static void applyTransform(final GridTransform transformer,
            final ParameterStore<ViewerParameter> parameters, final CellFactory<Cell> cells) throws Exception {
        // Removed cells are collected inside the update and destroyed only after it, once the new
        // grid no longer holds them.
        final ItemCollector removed = new ItemCollector();
        parameters.apply(new ModelApplier<ViewerParameter>() {
            @Override
            public void apply(ModelUpdater<ViewerParameter> target) {
                Pair<GridParameters, Iterable<Destroyable>> result = transformer.transform(
                        target.get(ViewerParameter.GRID), cells);
                GridParameters newParams = result.first;
                // if selected cell will no longer exist, select the first cell 
                // in the grid
                if (!newParams.contains(parameters.get(ViewerParameter.SELECTED_CELL))) {
                    // Requires the new grid to have a cell at row 0, column 0.
                    target.set(ViewerParameter.SELECTED_CELL, newParams.getCell(0, 0).getValue());
                }
                target.set(ViewerParameter.GRID, newParams);
                removed.add(result.second);
            }
        });
        // Runs after apply returns, outside the model update.
        for (Destroyable value : removed.getAll()) {
            value.destroy();
        }
    }

    /**
     * Destroys all grid cells and resets the grid to empty.
     * 
     * @param parameters the viewer parameter store
     */
    public static void clearGrid(final ParameterStore<ViewerParameter> parameters) {
        GridParameters gridParams = parameters.get(ViewerParameter.GRID);
        // Cells are destroyed first, because setting the empty grid does not destroy them.
        for (int col = 0; col < gridParams.getWidth(); col++) {
            for (int row = 0; row < gridParams.getHeight(); row++) {
                gridParams.getCell(row, col).destroy();
            }
        }
        parameters.apply(new ClearGridAction());
    }

    /**
     * The {@link GridTransform} implementation for resizing grids to arbitrary dimensions.
     * 
     */
    static class ResizeTransform implements GridTransform {
        private final int rows;
        private final int columns;
        
        /**
         * Creates a new {@link ResizeTransform} that resizes to the specified dimensions.
         * 
         * @param rows the number of rows
         * @param columns the number of columns
         */
        ResizeTransform(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
        }
        
        @Override
        public Pair<GridParameters, Iterable<Destroyable>> transform(GridParameters oldGrid,
                CellFactory<Cell> cellFactory) {
            List<Destroyable> removed = new LinkedList<>();
            int oldWidth = oldGrid.getWidth();
            int oldHeight = oldGrid.getHeight();
            // Indexed [row][column] and sized to the requested dimensions.
            Cell[][] cells = new Cell[rows][columns];
            // Walks the union of the old and new extents. Cells inside both are kept in place,
            // cells only in the new extent are created, and the rest are returned for destruction.
            for (int row = 0; row < Math.max(rows, oldHeight); row++) {
                for (int col = 0; col < Math.max(columns, oldWidth); col++) {
                    // Resizing 2 by 2 to 3 by 2 keeps 4 cells and creates 2. Resizing 2 by 3 to 2
                    // by 2 keeps 4 and removes the 2 in column 2.
                    if (col < Math.min(columns, oldWidth) && row < Math.min(rows, oldHeight)) {
                        cells[row][col] = oldGrid.getCell(row, col);
                    }
                    else if (col < columns && row < rows) {
                        cells[row][col] = cellFactory.create();
                    }
                    else if (row < oldHeight && col < oldWidth) {
                        removed.add(oldGrid.getCell(row, col));
                    }
                }
            }
            return new Pair<GridParameters, Iterable<Destroyable>>(new ArrayGridParameters(cells), removed);
        }
    }
}
