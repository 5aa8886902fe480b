package app.annotation.actions;

import com.aurora.mscope.viewer.context.application.impl.ViewerParameter;

/**
 * The {@link ActionResolver} implementation responsible for automatically resizing the grid.
 * 
 */
public class GridResizeFactory implements ActionResolver {
    final ParameterStore<ViewerParameter> viewerParameters;
    final CellFactory<Cell> cellFactory;
    final int rows;
    final int columns;

    /**
     * Shared by all tasks; the transposer holds no state.
     */
    static final GridTransform gridTransform = new GridTransformer();

    /**
     * Creates a new {@link GridResizeFactory} with the specified dependencies.
     * 
     * @param rows the number of rows in the grid
     * @param columns the number of columns in the grid
     * @param viewerParameters the viewer parameter store
     * @param cellFactory the cell factory to use
     */
    public GridResizeFactory(int rows, int columns, ParameterStore<ViewerParameter> viewerParameters,
            CellFactory<Cell> cellFactory) {
        this.rows = rows;
        this.columns = columns;
        this.viewerParameters = viewerParameters;
        this.cellFactory = cellFactory;
    }

    /**
     * The description is ignored. Every task uses this factory's dimensions, store and cell
     * factory.
     */
    @Override
    public ExecutableAction resolve(String description) {
        return new GridResizeTask(this);
    }
}
