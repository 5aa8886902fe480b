/*
 * Change listener that refreshes its owning action group on any action change event. It passes the
 * group as both arguments and does not inspect the event.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionChangeEvent;

class ActionGroupListener implements ChangeListener<ActionChangeEvent>
{
    final ActionGroup owner;

    ActionGroupListener(ActionGroup actionGroup)
    {
        owner = actionGroup;
    }

    @Override
    public void onChange(ActionChangeEvent event)
    {
        ActionGroup.refresh(owner, owner);
    }
}
