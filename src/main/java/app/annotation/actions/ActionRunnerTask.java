/*
 * Executable wrapper that pairs an action with its runner. execute forwards to the wrapped action
 * and lets any exception it throws propagate.
 */
package app.annotation.actions;

class ActionRunnerTask implements ExecutableAction
{
    final ExecutableAction action;
    final ActionRunner owner;

    ActionRunnerTask(ActionRunner actionRunner, ExecutableAction action)
    {
        owner = actionRunner;
        this.action = action;
    }

    @Override
    public void execute() throws Exception
    {
        action.execute();
    }
}
