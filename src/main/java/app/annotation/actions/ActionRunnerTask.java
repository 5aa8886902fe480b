package app.annotation.actions;

class ActionRunnerTask implements Action2
{
    final Action2 action;
    final ActionRunner owner;

    ActionRunnerTask(ActionRunner actionRunner, Action2 action)
    {
        owner = actionRunner;
        this.action = action;
    }

    @Override
    public void execute() throws Exception
    {
        // Delegates directly, so any exception from the wrapped action propagates unchanged.
        action.execute();
    }
}
