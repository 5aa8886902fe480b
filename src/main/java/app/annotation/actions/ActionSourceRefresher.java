/*
 * Change listener that calls ActionSource.refresh for its owner whenever any action change event
 * arrives, without inspecting the event.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionChangeEvent;

class ActionSourceRefresher implements ChangeListener<ActionChangeEvent>
{
    final ActionSource owner;

    ActionSourceRefresher(ActionSource actionSource)
    {
        owner = actionSource;
    }

    @Override
    public void onChange(ActionChangeEvent event)
    {
        ActionSource.refresh(owner);
    }
}
