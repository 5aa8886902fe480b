package app.annotation.actions;

/**
 * Turns a cell value into its display text, or "" when it has none.
 */
interface ValueFormatter {
    Object format(Object value);
}
