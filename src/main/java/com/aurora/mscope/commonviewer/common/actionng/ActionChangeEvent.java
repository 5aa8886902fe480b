package com.aurora.mscope.commonviewer.common.actionng;

import java.util.EventObject;

/**
 * Tells that the actions of a group or source changed; the source is the changed group or source.
 */
public class ActionChangeEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public ActionChangeEvent(Object source) {
        super(source);
    }
}
