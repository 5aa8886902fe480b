package app.annotation.actions;

/**
 * The outcome of one image step: PASS hands the image on unchanged.
 */
public enum StepResult {
    PASS
}
