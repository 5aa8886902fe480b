package app.annotation.actions;

import java.io.File;

/**
 * The folder being browsed. When it changes, the listeners are told through
 * ViewEventListener.OBSERVER; removing a null listener is harmless.
 */
public interface ViewEventSource {
    File getFolder();

    void addListener(ViewEventListener listener);

    void removeListener(ViewEventListener listener);
}
