/*
 * Blocks every action key in every context unless the observed display state is READY, and
 * re-evaluates when that state changes; the listener added in the constructor stays registered
 * until destroy removes it.
 */
package com.aurora.mscope.commonviewer.common.basic.imagedisplay;

import app.annotation.actions.ObservableValue;
import app.annotation.actions.ValueListener;
import app.annotation.actions.ViewerCondition;
import com.aurora.mscope.commonviewer.common.actionng.ActionKey;

/**
 * Blocks actions while the image display is not {@link InteractiveImageDisplayContext.State#READY}.
 */
public class ImageStateCondition extends ViewerCondition implements ValueListener<InteractiveImageDisplayContext.State> {
    private final ObservableValue<InteractiveImageDisplayContext.State> state;

    public ImageStateCondition(ObservableValue<InteractiveImageDisplayContext.State> state) {
        this.state = state;
        state.addListener(this);
    }

    @Override
    protected boolean matches(ActionKey key, String context) {
        // Key and context are ignored: the answer depends only on the state, read fresh on each
        // call.
        return state.get() != InteractiveImageDisplayContext.State.READY;
    }

    @Override
    public void onChanged(ObservableValue<InteractiveImageDisplayContext.State> source,
            InteractiveImageDisplayContext.State previous) {
        // Tells the base class its answer may differ now; the previous state is not needed.
        changed();
    }

    @Override
    public void destroy() {
        state.removeListener(this);
        super.destroy();
    }
}
