/*
 * Label whose text is built on every toString call from the name of whatever ActionSource.resolve
 * returns for the owner, so the text is never cached.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ActionLabel;

class ActionSourceLabel implements ActionLabel
{
    final ActionSource owner;

    ActionSourceLabel(ActionSource actionSource)
    {
        owner = actionSource;
    }

    @Override
    public String toString()
    {
        return ActionSource.resolve(owner).getName().toString();
    }
}
