package app.annotation.actions;

/**
 * Provides media of one kind to a viewer session.
 */
public interface MediaProvider {
}
