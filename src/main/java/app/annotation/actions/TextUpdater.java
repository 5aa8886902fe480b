package app.annotation.actions;

import javax.swing.SwingUtilities;

/**
 * Sets a text on the Swing event thread, whatever thread asks for it.
 */
abstract class TextUpdater {
    abstract void setText(String text);

    void update(String text) {
        TextUpdaterTask task = new TextUpdaterTask(this, text);
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
