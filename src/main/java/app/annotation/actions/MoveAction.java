package app.annotation.actions;

import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;
import com.aurora.mscope.viewer.component.mediastack.MediaStackAction;

/**
 * Moves the media stack to the current state: its value source is refreshed, so the viewer
 * re-reads it.
 */
class MoveAction implements ActionResolver {
    private final ParameterLookup lookup;

    MoveAction(AnnotationModels models, ParameterLookup lookup) {
        this.lookup = lookup;
    }

    @Override
    public ExecutableAction resolve(String id) {
        return () -> lookup.lookup(MediaStackAction.h).refresh();
    }
}
