package app.annotation.actions;

import org.apache.log4j.Logger;

/**
 * Runs steps, logging their failures.
 */
class ActionRunner {
    private static final Logger LOG = Logger.getLogger(ActionRunner.class);

    void run(Action2 action) {
        try {
            new ActionRunnerTask(this, action).execute();
        } catch (Exception e) {
            LOG.warn("Action " + action + " failed", e);
        }
    }
}
