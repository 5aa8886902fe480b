package com.aurora.mscope.commonviewer.common.actionng;

/**
 * Runs an action (for example a callback on the viewer's current context) under a name.
 *
 * @param <T> the type of action run
 */
public interface ActionExecutor<T> {
    void execute(T action, String name);
}
