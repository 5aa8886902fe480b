package app.annotation.actions;

/**
 * The state of an image production source; no state is named anywhere, so there are no constants.
 */
public enum ProductionState {
}
