package app.annotation.actions;

/**
 * A queued request, run by the dispatcher thread.
 */
public interface Dispatchable {
    void dispatchTo(RequestDispatcher dispatcher);
}
