package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.viewer.context.application.impl.GridParameters;

/**
 * The interface for implementations that generate new grid parameters.
 * 
 */
interface GridTransform {
    /**
     * Transforms the supplied {@link GridParameters} object according to the
     * implementation.
     * 
     * @param oldGrid the old grid parameter object
     * @param cellFactory the cell factory to use in performing the transformation
     * @return a {@link Pair} containing the newly created grid parameter
     * object and an {@link Iterable} containing all of the items that were
     * removed
     */
    public Pair<GridParameters, Iterable<Destroyable>> transform(GridParameters oldGrid, CellFactory<Cell> cellFactory);
}
