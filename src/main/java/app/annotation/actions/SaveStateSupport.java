package app.annotation.actions;

import com.aurora.mscope.viewer.context.application.impl.GridParameters;
import com.aurora.mscope.viewer.context.application.impl.ViewerApplication;
import com.aurora.mscope.viewer.context.application.impl.ViewerContext;
import com.aurora.mscope.viewer.context.application.impl.ViewerParameter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Captures the viewer state that a save writes.
 */
final class SaveStateSupport {
    private SaveStateSupport() {
    }

    /**
     * An ordered snapshot of the grid: its columns and rows, then for each cell, row by row,
     * "cell.row.column" = selected or unselected.
     *
     * @throws IOException when no viewer is running
     */
    static Map<String, String> captureState(AppContext<ViewerApplication> context) throws IOException {
        ViewerApplication application = context == null ? null : context.getApplication();
        if (application == null) {
            throw new IOException("No running viewer to save");
        }
        GridParameters grid = application.getParameters().get(ViewerParameter.GRID);
        ViewerContext selected = application.getParameters().get(ViewerParameter.SELECTED_CELL);
        Map<String, String> state = new LinkedHashMap<String, String>();
        state.put("grid.columns", String.valueOf(grid.getWidth()));
        state.put("grid.rows", String.valueOf(grid.getHeight()));
        for (int row = 0; row < grid.getHeight(); row++) {
            for (int col = 0; col < grid.getWidth(); col++) {
                boolean isSelected = selected != null && grid.getCell(row, col).getValue() == selected;
                state.put("cell." + row + "." + col, isSelected ? "selected" : "unselected");
            }
        }
        return state;
    }
}
