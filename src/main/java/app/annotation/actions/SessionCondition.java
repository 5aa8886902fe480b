/*
 * Condition that matches, and so blocks, while the annotation session has no current model. A
 * listener registered at construction re-evaluates it on each selection change and is removed
 * again in destroy.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionKey;
import com.aurora.mscope.viewer.component.annotations.AnnotationSelection;
import com.aurora.mscope.viewer.component.annotations.AnnotationSession;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

/**
 * Blocks while the session has no current annotation model; re-evaluated on each selection change.
 */
class SessionCondition extends ViewerCondition {
    private final AnnotationSession session;
    /**
     * Kept in a field so that destroy can remove the same instance it added.
     */
    private final ModelListener<AnnotationSelection, AnnotationModel> listener = (view, previous) -> changed();

    SessionCondition(AnnotationSession session) {
        this.session = session;
        session.addListener(listener);
    }

    @Override
    protected boolean matches(ActionKey key, String context) {
        return session.getCurrent() == null;
    }

    @Override
    public void destroy() {
        // The finally block makes the base cleanup run even if removing the listener throws.
        try {
            session.removeListener(listener);
        } finally {
            super.destroy();
        }
    }
}
