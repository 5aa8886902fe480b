package com.aurora.mscope.commonviewer.common.actionng;

import java.util.EventObject;

/**
 * Tells that an action of a group changed; the source is the changed member, or the group itself.
 */
public class ActionChangeEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public ActionChangeEvent(Object source) {
        super(source);
    }
}
