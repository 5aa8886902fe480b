package app.annotation.actions;

/**
 * One step that a resolver returns; it reads its inputs when it runs.
 */
public interface ExecutableAction {
    ExecutableAction NO_OP = new NoOpAction();

    void execute() throws Exception;
}
