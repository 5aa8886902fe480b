package app.annotation.actions;

/**
 * The outcome of one image step: PASS hands the image on unchanged, STOP ends the pipeline.
 */
public enum StepResult {
    PASS, STOP
}
