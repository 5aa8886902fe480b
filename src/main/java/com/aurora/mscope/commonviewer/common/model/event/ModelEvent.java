package com.aurora.mscope.commonviewer.common.model.event;

/**
 * An event about a change of a model.
 *
 * @param <T> the kind of change the event describes
 */
public interface ModelEvent<T> {
    /**
     * @return the model that changed
     */
    Object getSource();
}
