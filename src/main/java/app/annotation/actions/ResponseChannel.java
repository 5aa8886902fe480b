package app.annotation.actions;

/**
 * The request a response arrives for, as bin listeners see it.
 */
public interface ResponseChannel {
    DataSource getSource();
}
