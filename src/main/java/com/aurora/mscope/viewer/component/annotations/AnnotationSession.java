package com.aurora.mscope.viewer.component.annotations;

import app.annotation.actions.ModelListener;
import app.annotation.actions.ObservableValue;
import app.annotation.actions.ValueListener;
import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The annotation selection of one panel, following a selection value; listeners are told
 * synchronously on each change of the selection and of the store that holds the selected model (so
 * a lock, hide or edit of the selected model is heard too; previous is then the current model).
 */
@SuppressWarnings("deprecation")
public class AnnotationSession implements AnnotationSelection, Destroyable {
    private final ObservableValue<AnnotationModel> selection;
    private final List<ModelListener<AnnotationSelection, AnnotationModel>> listeners = new CopyOnWriteArrayList<>();
    private final ValueListener<AnnotationModel> selectionListener = (source, previous) -> changed(previous);
    private final Observer storeObserver = (store, arg) -> changed(getCurrent());
    private AnnotationModels followed;

    public AnnotationSession(ObservableValue<AnnotationModel> selection) {
        this.selection = selection;
        selection.addListener(selectionListener);
        follow();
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
        synchronized (this) {
            if (followed != null)
                followed.deleteObserver(storeObserver);
            followed = null;
        }
        listeners.clear();
    }

    private void changed(AnnotationModel previous) {
        follow();
        for (ModelListener<AnnotationSelection, AnnotationModel> listener : listeners)
            listener.changed(this, previous);
    }

    /**
     * Observes the store of the selected model, and only that one.
     */
    private synchronized void follow() {
        AnnotationModel current = selection.get();
        AnnotationModels store = current != null ? current.getStore() : null;
        if (store != followed) {
            if (followed != null)
                followed.deleteObserver(storeObserver);
            followed = store;
            if (store != null)
                store.addObserver(storeObserver);
        }
    }
}
