package com.aurora.mscope.viewer.component.annotations;

import app.annotation.actions.ModelListener;
import app.annotation.actions.ObservableValue;
import app.annotation.actions.ValueListener;
import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The annotation selection of one panel, following a selection value; listeners are told
 * synchronously on each change.
 */
public class AnnotationSession implements AnnotationSelection, Destroyable {
    private final ObservableValue<AnnotationModel> selection;
    private final List<ModelListener<AnnotationSelection, AnnotationModel>> listeners = new CopyOnWriteArrayList<>();
    private final ValueListener<AnnotationModel> selectionListener = (source, previous) -> {
        for (ModelListener<AnnotationSelection, AnnotationModel> l : listeners)
            l.changed(this, previous);
    };

    public AnnotationSession(ObservableValue<AnnotationModel> selection) {
        this.selection = selection;
        selection.addListener(selectionListener);
    }

    @Override
    public AnnotationModel getCurrent() {
        return selection.get();
    }

    @Override
    public void addListener(ModelListener<AnnotationSelection, AnnotationModel> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ModelListener<AnnotationSelection, AnnotationModel> listener) {
        listeners.remove(listener);
    }

    @Override
    public void destroy() {
        selection.removeListener(selectionListener);
        listeners.clear();
    }
}
