package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.viewer.context.application.impl.ViewerContext;

/**
 * One cell of the viewer grid.
 */
public interface Cell extends Destroyable {
    /**
     * The cell's viewer context, as the selected cell holds it.
     */
    ViewerContext getValue();
}
