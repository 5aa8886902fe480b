package com.aurora.mscope.commonviewer.common.model.event;

/**
 * Kinds of change of a model.
 */
public enum NewModelChangeEventType {
    ADDED, CHANGED, CLEARED, SELECTION_CHANGED
}
