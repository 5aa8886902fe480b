package com.aurora.mscope.viewer.component.annotations.model;

import app.annotation.actions.MediaSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * The annotation store of a media source; observers are told of every change, on the changing thread.
 */
@SuppressWarnings("deprecation")
public class AnnotationModels extends Observable implements AnnotationStore {
    private final MediaSource source;
    private volatile List<AnnotationModel> models = List.of();

    public AnnotationModels(MediaSource source) {
        this.source = source;
    }

    @Override
    public MediaSource getSource() {
        return source;
    }

    @Override
    public void setAnnotations(List<AnnotationModel> newModels) {
        List<AnnotationModel> copy = List.copyOf(newModels);
        synchronized (this) {
            for (AnnotationModel m : models)
                m.store = null;
            for (AnnotationModel m : copy)
                m.store = this;
            models = copy;
        }
        fireChanged();
    }

    /** Takes the model out of the store; the order of the others stays. */
    public void remove(AnnotationModel model) {
        List<AnnotationModel> rest = new ArrayList<>(models);
        if (rest.remove(model))
            setAnnotations(rest);
    }

    @Override
    public AnnotationModel lookup(AnnotationModel model) {
        for (AnnotationModel m : models) {
            if (m == model || (m.getAnnotation() != null && model.getAnnotation() != null
                    && m.getAnnotation().getId() == model.getAnnotation().getId()))
                return m;
        }
        return null;
    }

    @Override
    public Iterator<AnnotationModel> iterator() {
        return models.iterator();
    }

    /** @return true if the store holds at least one model */
    public boolean hasModels() {
        return !models.isEmpty();
    }

    /** @return true if some model holds an annotation */
    public boolean hasAnnotations() {
        for (AnnotationModel m : models)
            if (m.getAnnotation() != null)
                return true;
        return false;
    }

    void fireChanged() {
        setChanged();
        notifyObservers();
    }
}
