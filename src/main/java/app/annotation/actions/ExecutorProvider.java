package app.annotation.actions;

/**
 * Makes executors; each call gives a new one.
 */
public interface ExecutorProvider {
    Executor newExecutor();
}
