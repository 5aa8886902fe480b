package app.annotation.actions;

/**
 * What a response channel was opened for.
 */
public interface DataSource {
}
