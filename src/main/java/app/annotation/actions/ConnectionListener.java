package app.annotation.actions;

/**
 * Told when a connection closes.
 */
public interface ConnectionListener {
    void onClosed(Connection connection);
}
