package com.aurora.mscope.commonviewer.common.view;

import javax.swing.SwingUtilities;

/**
 * Runs work on the view (Swing event) thread without blocking the caller.
 */
public final class ViewThread {
    private ViewThread() {
    }

    /**
     * Runs the task at once when called on the event thread, otherwise queues it there.
     */
    public static void invoke(Runnable task) {
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }
}
