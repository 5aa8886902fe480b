package app.annotation.actions;

/**
 * The state of an image production source.
 */
public enum ProductionState {
    IDLE, PRODUCING, COMPLETE, FAILED
}
