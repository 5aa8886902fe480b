package app.annotation.actions;

/**
 * The runner that an ActionRunnerTask names as its owner.
 */
class ActionRunner {
}
