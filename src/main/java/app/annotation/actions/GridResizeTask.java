package app.annotation.actions;

import com.aurora.mscope.viewer.context.application.impl.GridParameters;
import com.aurora.mscope.viewer.context.application.impl.ViewerParameter;

/**
 * The {@link ExecutableAction} implementation responsible for automatically resizing the grid.
 * 
 */
class GridResizeTask implements ExecutableAction {
    final GridResizeFactory owner;

    /**
     * Creates a new {@link GridResizeTask} with the specified dependencies.
     * 
     * @param owner the factory that created this task
     */
    GridResizeTask(GridResizeFactory owner) {
        this.owner = owner;
    }
    
    @Override
    public void execute() throws Exception {
        // Read once. Both checks below compare against this snapshot, not against the grid after
        // any transform.
        GridParameters currentGrid = owner.viewerParameters.get(ViewerParameter.GRID);
        // grid has the transposed dimensions (and is not square): transpose it
        if (currentGrid.getWidth() == owner.rows
                && currentGrid.getHeight() == owner.columns && owner.rows != owner.columns) {
            GridResizer.applyTransform(GridResizeFactory.gridTransform, owner.viewerParameters, owner.cellFactory);
        }
        // grid already has the requested dimensions: shrink it to a single cell
        else if (currentGrid.getWidth() == owner.columns
                && currentGrid.getHeight() == owner.rows) {
            // Skips the resize when the requested grid is already a single cell.
            if (owner.columns > 1 || owner.rows > 1) {
                GridResizer.resizeGrid(1, 1, owner.viewerParameters, owner.cellFactory);
            }
        }
        // otherwise resize to the requested dimensions
        else GridResizer.resizeGrid(owner.rows, owner.columns, owner.viewerParameters, owner.cellFactory);
    }
}
