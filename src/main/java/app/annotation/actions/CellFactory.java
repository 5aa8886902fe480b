package app.annotation.actions;

/**
 * Makes a fresh cell for a new grid position.
 */
public interface CellFactory<C> {
    C create();
}
