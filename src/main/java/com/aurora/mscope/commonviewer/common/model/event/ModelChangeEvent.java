package com.aurora.mscope.commonviewer.common.model.event;

import java.util.Set;

/**
 * A model event that names the kinds of change that happened.
 */
public interface ModelChangeEvent extends ModelEvent<NewModelChangeEventType> {
    Set<NewModelChangeEventType> getTypes();
}
