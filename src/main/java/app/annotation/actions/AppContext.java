package app.annotation.actions;

/**
 * The context of a running application.
 */
public interface AppContext<A> {
    A getApplication();
}
