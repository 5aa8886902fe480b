package app.annotation.actions;

import com.aurora.mscope.viewer.context.application.impl.GridParameters;
import com.aurora.mscope.viewer.context.application.impl.ViewerParameter;

/**
 * The {@link ModelApplier} implementation for clearing the
 * viewer grid.
 * 
 */
final class ClearGridAction implements ModelApplier<ViewerParameter> {
    @Override
    public void apply(ModelUpdater<ViewerParameter> target) {
        // Only swaps in the empty grid. The old cells must already be destroyed, as clearGrid
        // does.
        target.set(ViewerParameter.GRID, GridParameters.EMPTY);
    }
}
